/*
 * Runs a vertical-scrolling shooter on a MIDP canvas: each paint draws the scene and, unless the
 * menu is open, advances the game by one frame, so game speed follows the repaint rate. Bullets,
 * enemies, power-ups and effects live in fixed int pools where column 0 holds the kind and 0 marks
 * a free row; positions are fixed point with 10 fraction bits, so value >> 10 gives pixels. The
 * background scroll paces each stage, asking MenuCanvas.model for a spawn wave every tenth frame.
 * One shared timer counts down the loading screen, stage title and stage-end screen in turn, and
 * keys only set flags that the next frame reads.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {
	//游戏状态//////////////////////////////////////
	public boolean loading=true;                     //是否在加载状态
	/**
	 * Stage number 1 to 4; stage - 1 indexes stageBackgroundIds and bossImageIds, and finishing
	 * stage 4 ends the game instead of advancing.
	 */
	public int stage=1;                              //第几关
	public boolean showStageTitle=true;              //是否显示关卡提示
	/**
	 * Frame countdown shared by drawLoading (starts at 40), drawStageTitle (20) and drawStageEnd;
	 * each tests it with a post-decrement, so a start value of n lasts n + 1 frames.
	 */
	public int timer=40;                             //游戏过程
	/**
	 * Set when the stage is won or the last life is lost; while true, paint runs drawStageEnd and
	 * the player stops firing.
	 */
	public boolean stageCleared=false;               //是否过关
	
	//图像///////////////////////////////
	public int[] stageBackgroundIds=new int[4];
	public Image background;                          //背景图像
	/**
	 * Scroll distance in fixed point; it grows by scrollSpeed on every unpaused frame and also
	 * counts the spawn waves.
	 */
	public int scrollY=0;                             //卷轴
	public Image bombEffectImage;                     //炸弹效果
	/**
	 * Set by the bomb key and cleared after one paint, so the bomb image flashes for a single
	 * frame.
	 */
	private boolean showBombEffect=false;             //是否显示炸弹效果
	public Image bombIcon;                            //炸弹图标
	/**
	 * Bomb count shown in the HUD; each bomb spent clears every enemy bullet.
	 */
	private int bombs=16;                             //炸弹数
	public Image playerImage;                         //主角图像
	public Image playerLeftImage;
	public Image playerRightImage;
	public static Image lifeIcon;                   //主角生命图标
	/**
	 * Image id passed to loadImage on every loading-screen frame.
	 */
	public int loadingImageId;                              //读取时的图像
	public Image[] enemyImages=new Image[6];          //敌机图像数组
	public Image[] powerUpImages=new Image[6];                       //升级图像数组
	public Image[] playerBulletImages=new Image[4];     //玩家攻击图像数组
	public Image[] enemyBulletImages=new Image[4];     //敌机攻击图像数组
	/**
	 * Boss image id for each stage, indexed by stage - 1; all boss kinds on a stage are drawn with
	 * the one bossImage.
	 */
	public int[] bossImageIds=new int[4];
	public Image bossImage;                           //boss图像
	public Image[] explosionImages=new Image[3];       //击中效果图像数组
	public Image[] sparkImages=new Image[4];           //爆炸效果图像数组
	
	//玩家状态////////////////////////////
	public int lives=3;				  //生命值
	/**
	 * True while the ship flies in from below the screen after a start or a death; updatePlayer
	 * clears it once the ship is above pixel row 186.
	 */
	public boolean flyingIn=true;            //主角是否在入场
	private int score=0;                    //计分器
	/**
	 * Kind written into each new player bullet: 1 to 4 choose fire rate, speed and spread in
	 * firePlayerBullets, and 0, set when quitting from the menu, fires nothing.
	 */
	public int weaponType=1;                  //主角当前武器
	/**
	 * Raised by weapon pickups and reset to 0 on death.
	 */
	public int sideGunLevel=0;                  //两边辅助枪等级，0-2，初始等级为0

	//游戏计时器/////////////////////////
	private int frameCounter=0;               //计帧--帧数
	
	//主角的属性//////////////////////////////////////////////////////
	private int playerX=90112;                       //主角x坐标
	/**
	 * The start position 90112, 229376 is pixel (88, 224), below the 204-pixel-high clip, which is
	 * where every fly-in begins.
	 */
	private int playerY=229376; 	                 //主角y坐标
	/**
	 * Held-key flags set by keyPressed and cleared by keyReleased, on death and at each stage
	 * load; updatePlayer reads them once per frame.
	 */
	public boolean moveUp=false;                      //上移
	public boolean moveDown=false;                    //下移
	public boolean moveRight=false;                   //右移
	public boolean moveLeft=false;                    //左移
	
	//子弹，敌机，星，奖励属性///////////////////////////////////////
	private int[][] playerBullets=new int[20][5];     //主角子弹参数
	/**
	 * Both bullet pools have 20 rows: [0] kind (0 = free), [1] x, [2] y, [3] speed in fixed-point
	 * units per frame, [4] angle in degrees. A new shot takes the first free row and is skipped
	 * when none is free.
	 */
	private int[][] enemyBullets=new int[20][5];      //敌机子弹参数
	/**
	 * Same layout as the bullets plus [5] hit points; kinds 1 to 6 are normal enemies and 11 to 14
	 * bosses. Being public static, the array can be filled from outside this class.
	 */
	public static int[][] enemies=new int[12][6];            //敌机参数
	/**
	 * [0] kind 1 to 5 (1 to 4 weapons, 5 an extra life), then x, y, speed and angle as for
	 * bullets.
	 */
	public static int[][] powerUps=new int[3][5];           //升级物品参数
	/**
	 * [0] 1 for a spark or 2 for an explosion, [1] x, [2] y, [3] frames left; drawEffects counts
	 * [3] down and frees the row after showing frame 0.
	 */
	private int[][] effects=new int[10][4];           //效果参数
	
	/**
	 * 3264 per frame is about 3.19 pixels; ten frames give 32640, the scroll distance between
	 * spawn waves.
	 */
	private int scrollSpeed=3264;                      //卷轴滚动速度
	                             
	//属性数据表///////////////////////////////////////////////////
	public static int[][] playerSize={{0,0},{5,5}};
	/**
	 * Indexed by enemy kind 0 to 14, so bosses 11 to 14 use the last four rows.
	 */
	public static int[][] enemySizes={{0,0},{6,8},{10,15},{10,15},{8,7},{8,7},{4,7},{0,0},{0,0},{0,0},{0,0},{40,5},{20,20},{30,5},{19,10}};//敌机大小（半宽，半高）
	/**
	 * Indexed by player bullet kind 1 to 4; the enemy bullet table below by kind 1 to 3 and the
	 * power-up table by kind 1 to 5.
	 */
	public static int[][] playerBulletSizes={{0,0},{1,3},{1,2},{1,2},{2,1}};//主角子弹大小（半宽，半高）
	public static int[][] enemyBulletSizes={{0,0},{1,1},{1,1},{2,2}};//敌机子弹大小（半宽，半高）
	public static int[][] powerUpSizes={{0,0},{4,4},{4,4},{4,4},{4,4},{4,4}};              //升级物品大小（半宽，半高）

	//菜单状态
	public boolean menuOpen = false;
	/**
	 * Menu rows are read as 4-character substrings at offsets 0, 4 and 8; offset 12 replaces the
	 * sound row when GameModel.volume is 0.
	 */
	private String menuText = "继续游戏音效 开退出游戏音效 关";//菜单文字，每项4个字
	/**
	 * Selected menu row, 0 to 2.
	 */
	private int menuIndex = 0;
	
	
	
	///////////////////////////////////////正弦余弦表
	private int[] cosTable={1024,1024,1023,1023,1022,1020,1018,1016,1014,1011,1008,
							1005,1002,998,994,989,984,979,974,968,
							962,956,949,943,935,928,920,912,904,896,
							887,878,868,859,849,839,828,818,807,796,
							784,773,761,749,737,724,711,698,685,672,
							658,644,630,616,602,587,573,558,543,527,
							512,496,481,465,449,433,416,400,384,367,
							350,333,316,299,282,265,248,230,213,195,
							178,160,143,125,107,89,
							71,54,36,18,0};
	///////////////////////////////////////正切表
	private int[] tanTable={0,18,36,54,72,90,108,126,144,162,
							181,199,218,236,255,274,294,313,333,353,
							373,393,414,435,456,477,499,522,544,568,
							591,615,640,665,691,717,744,772,800,829,
							859,890,922,955,989,1024,1060,1098,1137,1178,
							1220,1265,1311,1359,1409,1462,1518,1577,1639,1704,
							1774,1847,1926,2010,2100,2196,2300,2412,2534,2668,
							2813,2974,3152,3349,3571,3822,4107,4435,4818,5268,
							5807,6465,7286,8340,9743,11704,14644,19539,29324,58665};
	
	/**
	 * Requests full-screen mode; every draw below works in a 176 by 204 area, the clip set in
	 * paint.
	 */
	public GameCanvas() {
		this.setFullScreenMode(true);
	}
	
	/**
	 * Drawing comes before updating, so each frame shows the state left by the previous paint.
	 * While the menu is open only the drawing runs, which freezes the game under the menu.
	 */
	public void paint(Graphics g) {
		// All layout uses a 176 by 204 screen; the clip limits drawing to that rectangle.
		g.setClip(0,0,176,204);
		g.setFont(MenuCanvas.smallFont);
		// loading is tested again below rather than with else, so the paint in which drawLoading
		// finishes also runs the first game frame.
		if(loading) {
			drawLoading(g);
		}
		//非加载时
		if(!loading) {
			// Besides drawing, drawBackground scrolls, spawns waves and detects the stage end.
			drawBackground(g);
			drawSprites(g);
		  	drawPowerUps(g);
			drawHud(g);
			if(!menuOpen) {
				// Everything moves first, then new player shots are added, off-screen rows freed
				// and collisions tested on the final positions; effects are drawn after the
				// collision test so new sparks show in the same frame.
				updatePlayer();				
				updateEnemies();         
				updatePowerUps();
				updatePlayerBullets();
				updateEnemyBullets();
				firePlayerBullets();
				removeOffscreen();
				checkCollisions();
				drawEffects(g);
				if(showBombEffect) {
					g.drawImage(bombEffectImage,88,102,Graphics.VCENTER|Graphics.HCENTER);
					showBombEffect=false;
				}
				// The title is drawn over a running game: the updates above continue beneath it.
				if(showStageTitle) {
					drawStageTitle(g);
				}
				if(stageCleared) {
					drawStageEnd(g);
				}
			}
			
			if (menuOpen) {
				drawMenu(g);
			}
        }	
	}
	
	/**********************/
	/*******滚动背景*******/
	/**********************/                          

	private void drawBackground(Graphics g) {                         //屏幕卷轴
		// Both draws use the same y, one anchored at the image top and one at its bottom, so
		// copies stack above and below that line; the offset cycles through pixels 0 to 203.
		g.drawImage(background,0,(scrollY>>10)%204,Graphics.TOP|Graphics.LEFT);
		g.drawImage(background,0,(scrollY>>10)%204,Graphics.BOTTOM|Graphics.LEFT);
		if(!menuOpen) {
			// scrollY starts at 0 and only grows by scrollSpeed, so it is always a multiple of
			// 3264 and reaches a multiple of 32640 every tenth frame. Example: frame 10 gives
			// 32640 and wave 1; the last wave, 64, comes at 2088960 on frame 640.
			scrollY+=scrollSpeed;
			if(scrollY<=2088960&&scrollY%(scrollSpeed*10)==0) {
				triggerWave(scrollY/(scrollSpeed*10));
			}
			// Losing the last life also ends the stage, with a 10-frame countdown; drawStageEnd
			// sees lives == 0 and shows the game-over text.
			if(lives==0&&!stageCleared) {
				stageCleared=true;
				timer=10;
			}
			// After the last wave the stage ends only once no enemy is left; checkStageClear is
			// retried every frame until then.
			if(scrollY>2088960&&!stageCleared) {
				checkStageClear();
			}
		}		
	}
	
	/**
	 * Wave numbers run 1 to 64 within a stage; what each adds is decided by MenuCanvas.model.
	 */
	private void triggerWave(int wave) {
		MenuCanvas.model.addSpawns(stage,wave);        
	}
	

	/**
	 * Returns at the first live enemy, so bullets and power-ups stay in play until the field is
	 * empty; then every pool is emptied. The timer is not set here, so the end screen counts down
	 * whatever timer holds, the 20 left by drawStageTitle.
	 */
	private void checkStageClear() {
		for(int i=0; i<12; i++) {
			if(enemies[i][0]!=0) {
				return;
			}
		}
		// One loop of 20 covers every pool; the guards stop at each smaller pool's size (10
		// effects, 12 enemies, 3 power-ups).
		for(int i=0; i<20;i++) {
			enemyBullets[i][0]=0;
			playerBullets[i][0]=0;
			if(i<10) {
				effects[i][0]=0;
			}
			if(i<12) {
				enemies[i][0]=0;
			}
			if(i<3) {
				powerUps[i][0]=0;
			}
		}
		stageCleared=true;
	}

	/**********************/
	/***主角属性参数更新***/
	/**********************/                          
	public void updatePlayer() {
		// The fly-in moves the ship up 5000 per frame from y 229376 until it is above pixel row
		// 186: 229376 - 8 * 5000 = 189376, pixel 184, so it takes 8 frames.
		if(lives>0&&flyingIn) {                        
			playerY-=5000;
			if((playerY>>10)<186) {
				flyingIn=false;
			}
		}
		// Diagonals move 4000 in x and 5000 in y, straight moves 7000. The limits (pixels 8 to 168
		// across, 8 to 196 down) are tested on the position before the step, so the ship can end
		// up to one step past them. Only the first matching branch runs, so with up and down both
		// held, up wins.
		if(lives>0) {
			if(moveUp&&moveRight&&(playerX>>10)<=168&&(playerY>>10)>=8) {
				playerY-=5000;                                               
				playerX+=4000;
			} else if(moveUp&&moveLeft&&(playerX>>10)>=8&&(playerY>>10)>=8) {
				playerY-=5000;
				playerX-=4000;
			} else if(moveDown&&moveRight&&(playerX>>10)<=168&&(playerY>>10)<=196) {
				playerY+=5000;
				playerX+=4000;
			} else if(moveDown&&moveLeft&&(playerX>>10)>=8&&(playerY>>10)<=196) {
				playerY+=5000;
				playerX-=4000;
			} else if(moveUp&&(playerY>>10)>=8) {          
				playerY-=7000;                                               
			} else if(moveDown&&(playerY>>10)<=196) {
				playerY+=7000;
			} else if(moveLeft&&(playerX>>10)>=8) {
				playerX-=7000;
			} else if(moveRight&&(playerX>>10)<=168) {
				playerX+=7000;		
			}
		}
	}
	
	/**
	 * Each kind moves by its speed along its angle and fires through spawnEnemyBullets when its y
	 * (for bosses, its x) lies in a firing band; objects move several units per frame, so how many
	 * shots a band yields depends on speed.
	 */
	private void updateEnemies() {
		for(int i=0; i<12; i++) {
			if(enemies[i][0]!=0) {
				switch(enemies[i][0]) {
					case 1:
						// Precedence makes this x += (speed * cos) >> 10, i.e. speed * cos(angle)
						// / 1024. Example: speed 2048 at angle 90 gives x + 0 and y + 2048, two
						// pixels down.
						enemies[i][1]+=enemies[i][3]*cos(enemies[i][4])>>10;
						enemies[i][2]+=enemies[i][3]*sin(enemies[i][4])>>10;
						// y >> 11 counts 2-pixel units, so this fires while y is in pixels 0-1,
						// 40-41 or 80-81; the range check limits firing to pixels 0 to 110.
						if(((enemies[i][2]>>11)%20)==0&&(enemies[i][2]>=0&&enemies[i][2]<=112640)) {
							spawnEnemyBullets(enemies[i][0],enemies[i][1],enemies[i][2]);
						}
						break;
					case 2:
						enemies[i][1]+=enemies[i][3]*cos(enemies[i][4])>>10;
						enemies[i][2]+=enemies[i][3]*sin(enemies[i][4])>>10;
                        // y >> 13 counts 8-pixel units, so with the 5 to 110 pixel range this
                        // fires while y is in pixels 5-7, 40-47 or 80-87.
                        if(((enemies[i][2]>>13)%5)==0&&(enemies[i][2]>=5120&&enemies[i][2]<=112640)) {
                        	spawnEnemyBullets(enemies[i][0],enemies[i][1],enemies[i][2]);
						}
						break;
					case 3:
						enemies[i][1]+=enemies[i][3]*cos(enemies[i][4])>>10;
						enemies[i][2]+=enemies[i][3]*sin(enemies[i][4])>>10;
                        // y >> 12 counts 4-pixel units; within the 5 to 70 pixel range only pixels
                        // 40-43 pass.
                        if(((enemies[i][2]>>12)%10)==0&&(enemies[i][2]>=5120&&enemies[i][2]<=71680)) {
                        	spawnEnemyBullets(enemies[i][0],enemies[i][1],enemies[i][2]);
						}
						break;
					case 4:                                                                       //先下降，再转向
						// Kinds 4 and 5 fall straight by their speed until pixel 20 while their
						// angle lies in 0 to 180, then follow the angle.
						if(enemies[i][2]<=20480&&(enemies[i][4]>=0)&&enemies[i][4]<=180) {
							enemies[i][2]+=enemies[i][3];
						} else {
							enemies[i][1]+=enemies[i][3]*cos(enemies[i][4])>>10;
							enemies[i][2]+=enemies[i][3]*sin(enemies[i][4])>>10;
						}
                        // Each time y reaches a multiple of 20 pixels up to pixel 110 the enemy
                        // turns and fires: 390 % 360 adds 30 degrees, so an enemy heading 90
                        // (down) turns to 120, down and to the left.
                        if(((enemies[i][2]>>10)%20)==0&&(enemies[i][2]>=0&&enemies[i][2]<=112640)) {
                        	enemies[i][4]+=390;
                        	enemies[i][4]=enemies[i][4]%360;
                        	spawnEnemyBullets(enemies[i][0],enemies[i][1],enemies[i][2]);
						}
                        break;
					case 5:                                                             //先下降，再转向
						if(enemies[i][2]<=20480&&(enemies[i][4]>=0)&&enemies[i][4]<=180) {
							enemies[i][2]+=enemies[i][3];
						} else {
							enemies[i][1]+=enemies[i][3]*cos(enemies[i][4])>>10;
							enemies[i][2]+=enemies[i][3]*sin(enemies[i][4])>>10;
						}
                        if(((enemies[i][2]>>10)%20)==0&&(enemies[i][2]>=0&&enemies[i][2]<=112640)) {
                        	// 330 turns 30 degrees the other way: 90 becomes 60, down and to the
                        	// right.
                        	enemies[i][4]+=330;
                        	enemies[i][4]=enemies[i][4]%360;
                        	spawnEnemyBullets(enemies[i][0],enemies[i][1],enemies[i][2]);
						}
						break;
					case 6:
						enemies[i][1]+=enemies[i][3]*cos(enemies[i][4])>>10;
						enemies[i][2]+=enemies[i][3]*sin(enemies[i][4])>>10;
 						break;
 					case 11:                                                  //boss，左右往返移动，发射子弹
 					case 12:
 					case 13:
 					case 14:
 						// Bosses bounce between pixels 30 and 146: adding 180 reverses the
 						// horizontal direction.
 						if(enemies[i][1]<=30720||enemies[i][1]>=149504) {
							enemies[i][4]+=180;
							enemies[i][4]=enemies[i][4]%360;
						}
 						// Once a boss has come down to pixel 35, any angle other than 0 or 180
 						// becomes 180, turning the entry descent into a leftward sweep.
 						if(enemies[i][2]>=35840&&enemies[i][4]%180!=0) {
 							enemies[i][4]=180;
						}
 						enemies[i][1]+=enemies[i][3]*cos(enemies[i][4])>>10;
 						enemies[i][2]+=enemies[i][3]*sin(enemies[i][4])>>10;
 						// Shots are allowed only near the edges (x up to 30 or from 144 pixels) or
 						// in the center band 86 to 90; continue skips the shot elsewhere.
 						// spawnEnemyBullets narrows these bands further for each boss kind.
 						if(((enemies[i][1]>>10)>30&&(enemies[i][1]>>10)<144)&&((enemies[i][1]>>10)<86||(enemies[i][1]>>10)>90)) {
 								continue;
 						} else {
 							spawnEnemyBullets(enemies[i][0],enemies[i][1],enemies[i][2]);
 						}
						break;
					default:
						break;
				}
			}
		}
	}
	/**
	 * Each case fills rows of enemyBullets by first-free search; a shot with no free row is
	 * skipped while the rest of the volley still goes out. Aimed shots take angleOf of the vector
	 * from a given point to the player.
	 */
	private void spawnEnemyBullets(int kind,int cx,int cy) {
		switch(kind) {
			case 1:
			case 4:
			case 5:
				for(int i=0; i<20; i++) {
					if(enemyBullets[i][0]==0) {
						enemyBullets[i][0]=1;
						enemyBullets[i][1]=cx;
						enemyBullets[i][2]=cy;
						enemyBullets[i][3]=6000;
						enemyBullets[i][4]=(angleOf(playerX-cx,playerY-cy));     //自动对准主角
						break;
					}
				}
				break;
			case 2:
				for(int i=0; i<20; i++) {
					if(enemyBullets[i][0]==0) {
						enemyBullets[i][0]=2;
						// The pair starts 8 pixels either side of center; the inner while resumes
						// at the row just filled, steps past it and takes the next free row, so
						// with no second free row only the left bullet goes out.
						enemyBullets[i][1]=cx-8192;
						enemyBullets[i][2]=cy+2048;
						enemyBullets[i][3]=9000;
						enemyBullets[i][4]=90;                            //向正下射击
						while(i<20) {
							if(enemyBullets[i][0]==0) {
								enemyBullets[i][0]=2;
								enemyBullets[i][1]=cx+8192;
								enemyBullets[i][2]=cy+2048;
								enemyBullets[i][3]=9000;
								enemyBullets[i][4]=90;
								break;
								}
							i++;
							}
						break;
						}
					}
				break;
			case 3:
				for(int i=0; i<20; i++) {
					if(enemyBullets[i][0]==0) {
						enemyBullets[i][0]=2;
						enemyBullets[i][1]=cx;
						enemyBullets[i][2]=cy+15360;
						enemyBullets[i][3]=6000;
						// A spread of three: aim, aim + 30 and aim - 30, where + 360 keeps the
						// left operand of % non-negative. Example: a player straight below gives
						// 90, 120 and 60. The aim is taken from the enemy center while the bullets
						// start 15 pixels lower.
						enemyBullets[i][4]=(angleOf(playerX-cx,playerY-cy));     //发射弹幕
						break;
					}
				}
				for(int i=0; i<20; i++) {
					if(enemyBullets[i][0]==0) {
						enemyBullets[i][0]=2;
						enemyBullets[i][1]=cx;
						enemyBullets[i][2]=cy+15360;
						enemyBullets[i][3]=6000;
						enemyBullets[i][4]=((angleOf(playerX-cx,playerY-cy))+30)%360;     //发射弹幕（外修）
						break;
					}
				}
				for(int i=0; i<20; i++) {
					if(enemyBullets[i][0]==0) {
						enemyBullets[i][0]=2;
						enemyBullets[i][1]=cx;
						enemyBullets[i][2]=cy+15360;
						enemyBullets[i][3]=6000;
						enemyBullets[i][4]=((angleOf(playerX-cx,playerY-cy))-30+360)%360;     //发射弹幕（向内修正）
						break;
					}
				}
				break;
			case 11:
				// Boss 11 fires a straight-down pair 22 pixels either side at the edges and an
				// aimed spread of three from 30 pixels below in the center.
				if((cx>>10)<=30||(cx>>10)>=145) {
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx-22528;
							enemyBullets[i][2]=cy+2048;
							enemyBullets[i][3]=9000;
							enemyBullets[i][4]=90;                            //向正下射击
							while(i<20) {
								if(enemyBullets[i][0]==0) {
									enemyBullets[i][0]=2;
									enemyBullets[i][1]=cx+22528;
									enemyBullets[i][2]=cy+2048;
									enemyBullets[i][3]=9000;
									enemyBullets[i][4]=90;
									break;
									}
								i++;
								}
							break;
							}
						}
				}
				if((cx>>10)>=86&&(cx>>10)<=90) {
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx;
							enemyBullets[i][2]=cy+30720;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=(angleOf(playerX-cx,playerY-cy));     //发射弹幕
							break;
						}
					}
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx;
							enemyBullets[i][2]=cy+30720;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=((angleOf(playerX-cx,playerY-cy))+30)%360;     //发射弹幕（外修）
							break;
						}
					}
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx;
							enemyBullets[i][2]=cy+30720;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=((angleOf(playerX-cx,playerY-cy))-30+360)%360;     //发射弹幕（向内修正）
							break;
						}
					}
				}
				
				break;
			case 12:
				if((cx>>10)<=30||(cx>>10)>=145) {
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx;
							enemyBullets[i][2]=cy+20480;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=90;                            //向正下射击
							break;
						}
					}
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx-8192;
							enemyBullets[i][2]=cy+20480;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=110;
							break;
						}
					}
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx+8192;
							enemyBullets[i][2]=cy+20480;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=70;
							break;
						}
					}
				}
				// A ring of 12 slow type-3 bullets, 30 degrees apart starting at the aim angle; a
				// ring can take most of the 20 rows, leaving later shots without room.
				if((cx>>10)>=87&&(cx>>10)<=89) {
					for(int j=0; j<12; j++) {
						for(int i=0; i<20; i++) {
							if(enemyBullets[i][0]==0) {
								enemyBullets[i][0]=3;
								enemyBullets[i][1]=cx;
								enemyBullets[i][2]=cy-7168;
								enemyBullets[i][3]=3000;
								enemyBullets[i][4]=(angleOf(playerX-cx,playerY-(cy-7168))+30*j)%360;     //发射弹幕
								break;
							}
						}
					}
				}
				
				break;
			case 13:
				if((cx>>10)<=30||(cx>>10)>=145) {
					
					// A fan of nine: aim - 80 to aim + 80 in 20-degree steps.
					for(int k=-4; k<=4; k++) {
						for(int i=0; i<20; i++) {
							if(enemyBullets[i][0]==0) {
								enemyBullets[i][0]=3;
								enemyBullets[i][1]=cx;
								enemyBullets[i][2]=cy-7168;
								enemyBullets[i][3]=3000;
								enemyBullets[i][4]=(angleOf(playerX-cx,playerY-(cy-7168))+20*k+360)%360;     //发射弹幕
								break;
							}
						}
					}
				}
				// Four shots from points 28 pixels either side and 23 pixels either side 30 pixels
				// lower, each aimed from its own start point.
				if((cx>>10)>=87&&(cx>>10)<=89) {
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx+28672;
							enemyBullets[i][2]=cy;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=(angleOf(playerX-(cx+28672),playerY-cy));     //发射左右弹幕
							break;
						}
					}
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx-28672;
							enemyBullets[i][2]=cy;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=(angleOf(playerX-(cx-28672),playerY-cy));     
							break;
						}
					}
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx+23552;
							enemyBullets[i][2]=cy+30720;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=(angleOf(playerX-(cx+23552),playerY-(cy+30720)));     //瞄准弹幕
							break;
						}
					}
					
					for(int i=0; i<20; i++) {
						if(enemyBullets[i][0]==0) {
							enemyBullets[i][0]=2;
							enemyBullets[i][1]=cx-23552;
							enemyBullets[i][2]=cy+30720;
							enemyBullets[i][3]=6000;
							enemyBullets[i][4]=(angleOf(playerX-(cx-23552),playerY-(cy+30720)));     //瞄准弹幕
							break;
						}
					}
				}
					
				break;
			case 14:
					// Two fans of nine from 23 pixels either side, 20 pixels above center: 18
					// bullets, which nearly fills the 20-row pool in one volley.
					if((cx>>10)>=87&&(cx>>10)<=89) {
						for(int k=-4; k<=4; k++) {
							for(int i=0; i<20; i++) {
								if(enemyBullets[i][0]==0) {
									enemyBullets[i][0]=3;
									enemyBullets[i][1]=cx+23552;
									enemyBullets[i][2]=cy-20480;
									enemyBullets[i][3]=3000;
									enemyBullets[i][4]=(angleOf(playerX-(cx+23552),playerY-(cy-20480))+20*k+360)%360;     //发射弹幕
									break;
								}
							}
						}
						for(int k=-4; k<=4; k++) {
							for(int i=0; i<20; i++) {
								if(enemyBullets[i][0]==0) {
									enemyBullets[i][0]=3;
									enemyBullets[i][1]=cx-23552;
									enemyBullets[i][2]=cy-20480;
									enemyBullets[i][3]=3000;
									enemyBullets[i][4]=(angleOf(playerX-(cx-23552),playerY-(cy-20480))+20*k+360)%360;     //发射弹幕
									break;
								}
							}
						}
					}
					// At the edges, two aimed shots from 5 pixels either side, 10 pixels below.
					if((cx>>10)<=30||(cx>>10)>=145) {
						for(int i=0; i<20; i++) {
							if(enemyBullets[i][0]==0) {
								enemyBullets[i][0]=3;
								enemyBullets[i][1]=cx+5120;
								enemyBullets[i][2]=cy+10240;
								enemyBullets[i][3]=6000;
								enemyBullets[i][4]=(angleOf(playerX-(cx+5120),playerY-(cy+10240)));     //瞄准弹幕
								break;
							}
						}
						
						for(int i=0; i<20; i++) {
							if(enemyBullets[i][0]==0) {
								enemyBullets[i][0]=3;
								enemyBullets[i][1]=cx-5120;
								enemyBullets[i][2]=cy+10240;
								enemyBullets[i][3]=6000;
								enemyBullets[i][4]=(angleOf(playerX-(cx-5120),playerY-(cy+10240)));     //瞄准弹幕
								break;
							}
						}
					}
						
					break;
		}
	}

	/**********************/
	/***子弹属性参数更新***/
	/**********************/                          
	
	private void updatePlayerBullets() {
		// Bullets fly straight: speed and angle never change after spawning.
		for(int i=0; i<20; i++) {
			if(playerBullets[i][0]!=0) {                                                   //已经打开的子弹，才运行
				playerBullets[i][1]+=playerBullets[i][3]*cos(playerBullets[i][4])>>10;      //坐标为10位定点数
				playerBullets[i][2]+=playerBullets[i][3]*sin(playerBullets[i][4])>>10;
			}
		}
	}
	
	private void updateEnemyBullets() {
		for(int i=0; i<20; i++) {
			if(enemyBullets[i][0]!=0) {
				enemyBullets[i][1]+=enemyBullets[i][3]*cos(enemyBullets[i][4])>>10;
				enemyBullets[i][2]+=enemyBullets[i][3]*sin(enemyBullets[i][4])>>10;
			}
		}
	}
	
	/**
	 * Runs on all three rows whether active or not. A power-up first drops 2 pixels per frame
	 * until it is below pixel 5, then moves along its angle and bounces off the left, right and
	 * top edges; with no bottom bounce, removeOffscreen frees it past pixel 224.
	 */
	private void updatePowerUps() {
		for(int i=0; i<3; i++) {
			if(powerUps[i][2]<=5120) {
				powerUps[i][2]+=2048;
			} else {
				powerUps[i][1]+=powerUps[i][3]*cos(powerUps[i][4])>>10;
				powerUps[i][2]+=powerUps[i][3]*sin(powerUps[i][4])>>10;
				if(powerUps[i][0]!=0) {
					if((powerUps[i][1]>=175104)||powerUps[i][1]<=5120)
					{
						// The x step is undone with the old angle before reflecting: (540 - a) %
						// 360 equals 180 - a, so 60 becomes 120.
						powerUps[i][1]-=powerUps[i][3]*cos(powerUps[i][4])>>10;
						powerUps[i][4]=(540-powerUps[i][4])%360;         //左右边界反弹
					}
					if(powerUps[i][2]<=5120)    //上边界反弹
					{
						// (360 - a) % 360 mirrors the vertical direction: 300 (up and right)
						// becomes 60 (down and right).
						powerUps[i][2]-=powerUps[i][3]*sin(powerUps[i][4])>>10;
						powerUps[i][4]=(360-powerUps[i][4])%360;
					}		
				}
			}
		}
	}

	/**********************/
	/******发射子弹*******/
	/**********************/                          
	
	private void firePlayerBullets() {
		// No shots during the stage-end sequence.
		if(stageCleared) {
			return;
		}
		// frameCounter is shared by all weapons and folded by the period before testing, so
		// weapons 1, 3 and 4 fire every 4th frame and weapon 2 every 2nd.
		frameCounter++;
		switch(weaponType) {
			case 1:
				frameCounter%=4;
				if(frameCounter==0) {
					// For each j from 0 to sideGunLevel a bullet starts j * 3 pixels right and,
					// when side guns are on, a mirror bullet j * 3 pixels left; at j = 0 the two
					// overlap. Levels 0, 1 and 2 thus give 1, 4 and 6 bullets per volley.
					for(int j=0; j<=sideGunLevel; j++) {                         //按辅助枪等级发射
						for(int i=0; i<20; i++) {
							if(playerBullets[i][0]==0) {                     //找到空闲的子弹位置
								playerBullets[i][0]=weaponType;               //赋予它主枪子弹的种类值
								playerBullets[i][1]=playerX+j*3072;         //主角子弹的x坐标
								playerBullets[i][2]=playerY-1000;           //主角子弹的y坐标
								playerBullets[i][3]=12000;                  //子弹速度
								playerBullets[i][4]=270;                    //主角子弹角度，正上方
								break;                                    //跳出
							}
						}
						if(sideGunLevel!=0) {                               //如果辅助枪的等级不为0
							for(int i=0; i<20; i++) {                           //同上面，只是重复一遍
								if(playerBullets[i][0]==0) {
									playerBullets[i][0]=weaponType;
									playerBullets[i][1]=playerX-j*3072;
									playerBullets[i][2]=playerY-1000;
									playerBullets[i][3]=12000;
									playerBullets[i][4]=270;
									break;
								}
							}
						}
					}
				}
				break;
			case 2:
				frameCounter%=2;
				if(frameCounter==0) {
					for(int j=0; j<=sideGunLevel; j++) {                      //同上，只是射速和子弹速度快了些
						for(int i=0; i<20; i++) {
							if(playerBullets[i][0]==0) {
								playerBullets[i][0]=weaponType;
								// Weapon 2 packs its bullets 1 pixel apart and flies them faster,
								// 16000 per frame.
								playerBullets[i][1]=playerX+j*1024;//主角子弹x坐标
								playerBullets[i][2]=playerY-1000;//主角子弹y坐标
								playerBullets[i][3]=16000;//子弹速度
								playerBullets[i][4]=270;//主角子弹角度，正上方
								break;//跳出。
							}
						}
						if(sideGunLevel!=0) {
							for(int i=0; i<20; i++) {
								if(playerBullets[i][0]==0) {
									playerBullets[i][0]=weaponType;
									playerBullets[i][1]=playerX-j*1024;
									playerBullets[i][2]=playerY-1000;
									playerBullets[i][3]=16000;
									playerBullets[i][4]=270;
									break;
								}
							}
						}
					}
				}
				break;
			case 3:
				frameCounter%=4;
				if(frameCounter==0) {
					for(int j=0; j<=sideGunLevel; j++) {
						for(int i=0; i<20; i++) {
							if(playerBullets[i][0]==0) {
								playerBullets[i][0]=weaponType;
								// The spread grows by 25 degrees per j: at level 2 the angles are
								// 270 twice, 295 and 320 on the right, 245 and 220 on the left.
								playerBullets[i][1]=playerX+j*3072;//向右偏移出口
								playerBullets[i][2]=playerY-1000;
								playerBullets[i][3]=12000;
								playerBullets[i][4]=270+j*25;   //子弹角度向右偏移
								break;
							}
						}
						if(sideGunLevel!=0) {
							for(int i=0; i<20; i++) {
								if(playerBullets[i][0]==0) {
									playerBullets[i][0]=weaponType;
									playerBullets[i][1]=playerX-j*3072;
									playerBullets[i][2]=playerY-1000;
									playerBullets[i][3]=12000;
									playerBullets[i][4]=270-j*25;
									break;
								}
							}
						}
					}
				}
				break;
			case 4:
				frameCounter%=4;//每4帧发射一次
				if(frameCounter==0) {
					for(int j=0; j<=sideGunLevel; j++) {
						for(int i=0; i<20; i++) {
							if(playerBullets[i][0]==0) {
								playerBullets[i][0]=weaponType;
								playerBullets[i][1]=playerX+j*3072;
								playerBullets[i][2]=playerY-1000;
								playerBullets[i][3]=12000;
								playerBullets[i][4]=270+j*10;//子弹角度向右偏移
								break;
							}
						}
						if(sideGunLevel!=0) {
							for(int i=0; i<20; i++) {
								if(playerBullets[i][0]==0) {
									playerBullets[i][0]=weaponType;
									playerBullets[i][1]=playerX-j*3072;
									playerBullets[i][2]=playerY-1000;
									playerBullets[i][3]=12000;
									playerBullets[i][4]=270-j*10;
									break;
								}
							}
						}
					}
				}
				break;
			default:
				break;
		}
	}
	
	/**********************/    
	/*******绘制精灵*******/
	/**********************/                          
	
	private void drawBullets(Graphics g) {
		drawPlayerBullets(g);//主角炮弹
		drawEnemyBullets(g);//敌机炮弹
	}
	
	/**
	 * The image index is kind - 1, so bullet kinds 1 to 4 map onto the four playerBulletImages.
	 */
	private void drawPlayerBullets(Graphics g) {
		for(int i=0; i<20; i++) {
			if(playerBullets[i][0]!=0) {
				g.drawImage(playerBulletImages[playerBullets[i][0]-1],playerBullets[i][1]>>10,playerBullets[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
			}
		}
	}

	private void drawEnemyBullets(Graphics g) {
		for(int i=0; i<20; i++) {
			// Kind 1 uses image 0 while kinds 2 and 3 index enemyBulletImages directly.
			switch(enemyBullets[i][0]) {
				case 1:
					g.drawImage(enemyBulletImages[0],enemyBullets[i][1]>>10,enemyBullets[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
					break;
				case 2:
				case 3:
					g.drawImage(enemyBulletImages[enemyBullets[i][0]],enemyBullets[i][1]>>10,enemyBullets[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * The order sets layering: enemies under bullets, the ship on top; power-ups, HUD and effects
	 * are drawn later in paint.
	 */
	private void drawSprites(Graphics g) {
		drawEnemies(g);
		drawBullets(g);
		drawPlayer(g);
	}
	
	/**
	 * With left and right both held, the right-lean image wins.
	 */
	private void drawPlayer(Graphics g) {
		Image image=playerImage;
		if(moveLeft) {//左移状态
			image=playerLeftImage;
		}
		if(moveRight) {//右移状态
			image=playerRightImage;
		}
		g.drawImage(image,playerX>>10,playerY>>10,Graphics.VCENTER|Graphics.HCENTER);
	}

	private void drawEnemies(Graphics g) {
		for(int i=0; i<12; i++) {
			// Kinds 1 to 9 use their own image at kind - 1; kinds above 10 share bossImage, and
			// boss 11 is drawn 10 pixels below its position.
			if(enemies[i][0]!=0&&enemies[i][0]<10) {
				g.drawImage(enemyImages[enemies[i][0]-1],enemies[i][1]>>10,enemies[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
			}
			if(enemies[i][0]>10) {                //boss出现
				switch(enemies[i][0]) {
					case 11:
						g.drawImage(bossImage,enemies[i][1]>>10,(enemies[i][2]>>10)+10,Graphics.VCENTER|Graphics.HCENTER);
						break;
					case 12:
					case 13:
					case 14:
						g.drawImage(bossImage,enemies[i][1]>>10,enemies[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
						break;
					default:
						break;
				}
			}
		}
	}
	
	private void drawPowerUps(Graphics g) {
		for(int i=0; i<3; i++) {
			// Each power-up is a shared base image with its kind's icon drawn over it.
			if(powerUps[i][0]!=0) {
				g.drawImage(powerUpImages[0],powerUps[i][1]>>10,powerUps[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(powerUpImages[powerUps[i][0]],powerUps[i][1]>>10,powerUps[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
			}
		}
	}
	
	/**
	 * Every test is an axis-aligned box check: the absolute x and y distances between centers must
	 * not exceed the summed half-sizes shifted into fixed point. Example: a weapon-1 bullet (1, 3)
	 * against enemy kind 2 (10, 15) hits within 11 pixels across and 18 down.
	 */
	private void checkCollisions() {
		//子弹++++++++++
		for(int i=0; i<20; i++) {
			for(int j=0; j<12; j++) {
				// After a hit the bullet's kind is 0, so the rest of this inner loop skips it and
				// one bullet damages at most one enemy.
				if(playerBullets[i][0]!=0&&enemies[j][0]!=0) {
					int dx=0;
					int dy=0;
					if(playerBullets[i][1]>=enemies[j][1]) {
						dx=playerBullets[i][1]-enemies[j][1];
					} else {
						dx=enemies[j][1]-playerBullets[i][1];
					}
					if(playerBullets[i][2]>=enemies[j][2]) {
						dy=playerBullets[i][2]-enemies[j][2];
					} else {
						dy=enemies[j][2]-playerBullets[i][2];
					}
					if(dx<=(playerBulletSizes[playerBullets[i][0]][0]+enemySizes[enemies[j][0]][0])<<10&&dy<=(playerBulletSizes[playerBullets[i][0]][1]+enemySizes[enemies[j][0]][1])<<10) {
						// Each hit scores 10; a kill adds 100 times the enemy kind, e.g. 1100 for
						// boss 11.
						score+=10;
						playerBullets[i][0]=0;
						enemies[j][5]--;//敌机生命值减一
						// k reaches 10 when no effect slot is free: then the spark is skipped,
						// but a kill still counts.
						for(int k=0; k<=10; k++) {
							if(k==10||effects[k][0]==0) {
								if(k<10) {
									effects[k][0]=2;          //击中特效
									effects[k][1]=playerBullets[i][1];
									effects[k][2]=playerBullets[i][2]-(playerBulletSizes[playerBullets[i][0]][1]<<10);
									effects[k][3]=2;
								}
								if(enemies[j][5]<=0) {
									MenuCanvas.model.playCrackSound();//爆炸声音效果
									score+=100*enemies[j][0];
									// The kill explosion takes the next free row after the spark:
									// row k was just filled, so the while steps past it.
									while(k<10) {
										if(effects[k][0]==0) {
											effects[k][0]=1;       //爆炸效果
											effects[k][1]=enemies[j][1];
											effects[k][2]=enemies[j][2];
											effects[k][3]=3;
											break;
										}
										k++;
									}
									switch(enemies[j][0])
									{
										// Boss 11 adds seven explosions in a row about 11 pixels
										// apart, 10 pixels below center; with 10 effect rows,
										// those beyond the free ones are dropped.
										case 11:                  //boss1
											for(int l=-3; l<=3; l++) {
												int slot=0;
												while(slot<10) {
													if(effects[slot][0]==0) {
														effects[slot][0]=1;
														effects[slot][1]=enemies[j][1]+l*11264;
														effects[slot][2]=enemies[j][2]+10240;
														effects[slot][3]=3;
														break;
													}
													slot++;
												}
											}
											break;
										case 12:                 //boss2
										case 13:
										case 14:
											// Other bosses add a 3 by 3 grid, 11 pixels across and
											// 15 down, each lasting 5 frames.
											for(int m=-1; m<=1; m++) {
												for(int n=-1; n<=1; n++) {
													int slot=0;
													while(slot<10) {
														if(effects[slot][0]==0) {
															effects[slot][0]=1;
															effects[slot][1]=enemies[j][1]+m*11264;
															effects[slot][2]=enemies[j][2]+n*15360;
															effects[slot][3]=5;
															break;
														}
														slot++;
													}
												}
											}
											break;
										default:
											break;
									}
									// The enemy row is freed last, after its position has been
									// used for the explosions.
									enemies[j][0]=0;
								}
								break;
							}
						}
					}
				}
			}
		}
		
		// No hits on the player while flyingIn is true: the fly-in after a start or a death.
		if(!flyingIn) {                                //只有主角可以操纵时
			for(int i=0; i<20; i++) {                 //主角是否有中弹
				if(enemyBullets[i][0]!=0) {
					int dx=0;
					int dy=0;
					if(playerX>=enemyBullets[i][1]) {
						dx=playerX-enemyBullets[i][1];
					} else {
						dx=enemyBullets[i][1]-playerX;
					}
					if(playerY>=enemyBullets[i][2]) {
						dy=playerY-enemyBullets[i][2];
					} else {
						dy=enemyBullets[i][2]-playerY;
					}
					
					if(dx<=(playerSize[1][0]+enemyBulletSizes[enemyBullets[i][0]][0])<<10&&dy<=(playerSize[1][1]+enemyBulletSizes[enemyBullets[i][0]][1])<<10) {
						MenuCanvas.model.playTreasureSound();
						MenuCanvas.model.playCrackSound();
						// j reaches 10 when no effect slot is free: then the explosions are
						// skipped, but the death still counts.
						for(int j=0; j<=10; j++) {
							// Three explosions around the ship: at the center for 5 frames, then
							// two offset by 2 pixels for 3 and 4 frames, each in the next free row
							// after the previous one.
							if(j==10||effects[j][0]==0) {
								if(j<10) {
									effects[j][0]=1;           
									effects[j][1]=playerX;
									effects[j][2]=playerY;
									effects[j][3]=5;
								}
								while(j<10) {                 //找下一个空位
									if(effects[j][0]==0) {
										effects[j][0]=1;
										effects[j][1]=playerX+2048;
										effects[j][2]=playerY;
										effects[j][3]=3;
										break;
									}
									j++;
								}
								while(j<10) {
									if(effects[j][0]==0) {
										effects[j][0]=1;
										effects[j][1]=playerX-2048;
										effects[j][2]=playerY+2048;
										effects[j][3]=4;
										break;
									}
									j++;
								}
								// A death resets weapon, side guns, position and input, and sets
								// flyingIn so the player flies in again without being hit. Lives
								// may reach 0 here, which drawBackground turns into the game-over
								// sequence.
								lives--;
								weaponType=1;
								sideGunLevel=0;
								flyingIn=true;                         //主角重新入场，入场期间不检测碰撞
								moveUp=false;
								moveDown=false;
								moveRight=false;
								moveLeft=false;
								playerX=90112;
								playerY=229376;
								// With every enemy bullet cleared, no other bullet in this loop
								// can hit this frame; the spark below still reads this bullet's
								// position, since only column 0 is reset.
								clearEnemyBullets();
								enemyBullets[i][0]=0;
								while(j<10) {                    //子弹击中效果
									if(effects[j][0]==0) {
										effects[j][0]=2;
										effects[j][1]=enemyBullets[i][1];
										effects[j][2]=enemyBullets[i][2];
										effects[j][3]=2;
										break;
									}
									j++;
								}
								break;
							}
						}
					}
				}
			}
			// Enemy contact costs a life just as a bullet does and takes one hit point from the
			// enemy; the enemy is removed only when that drops it to 0, so a boss stays after
			// ramming the ship.
			for(int i=0; i<12; i++) {                                       //是否有敌机碰撞
				if(enemies[i][0]!=0) {
					int dx=0;
					int dy=0;
					if(playerX>=enemies[i][1]) {
						dx=playerX-enemies[i][1];
					} else {
						dx=enemies[i][1]-playerX;
					}
					if(playerY>=enemies[i][2]) {
						dy=playerY-enemies[i][2];
					} else {
						dy=enemies[i][2]-playerY;
					}
					if(dx<=(playerSize[1][0]+enemySizes[enemies[i][0]][0])<<10&&dy<=(playerSize[1][1]+enemySizes[enemies[i][0]][1])<<10) {
						MenuCanvas.model.playCrackSound();
						enemies[i][5]--;
						// As for a bullet, j reaches 10 when no effect slot is free.
						for(int j=0; j<=10; j++) {
							//击中效果

							if(j==10||effects[j][0]==0) {
								if(j<10) {
									effects[j][0]=1;
									effects[j][1]=playerX;
									effects[j][2]=playerY;
									effects[j][3]=4;
								}
									while(j<10) {
									if(effects[j][0]==0) {
										effects[j][0]=1;
										effects[j][1]=playerX+2048;
										effects[j][2]=playerY;
										effects[j][3]=3;
										break;
									}
									j++;
								}
								while(j<10) {
									if(effects[j][0]==0) {
										effects[j][0]=1;
										effects[j][1]=playerX-2048;
										effects[j][2]=playerY+2048;
										effects[j][3]=4;
										break;
									}
									j++;
								}
								lives--;
								weaponType=1;
								sideGunLevel=0;
								flyingIn=true;
								moveUp=false;
								moveDown=false;
								moveRight=false;
								moveLeft=false;
								playerX=90112;
								playerY=229376;
								clearEnemyBullets();
								if(enemies[i][5]<=0) {
									enemies[i][0]=0;
									while(j<10) {
										if(effects[j][0]==0) {
											effects[j][0]=1;
											effects[j][1]=enemies[i][1];
											effects[j][2]=enemies[i][2];
											effects[j][3]=3;
											break;
										}
										j++;
									}
								}
								break;
							}
						}
					}
				}
			}
		}
		// Power-ups are collected even during the fly-in, since this check sits outside the
		// flyingIn test.
		for(int i=0; i<3; i++) {                                       //升级图标
			if(powerUps[i][0]!=0) {
				int dx=0;
				int dy=0;
				if(playerX>=powerUps[i][1]) {
					dx=playerX-powerUps[i][1];
				} else {
					dx=powerUps[i][1]-playerX;
				}
				if(playerY>=powerUps[i][2]) {
					dy=playerY-powerUps[i][2];
				} else {
					dy=powerUps[i][2]-playerY;
				}
				if(dx<=(playerSize[1][0]+powerUpSizes[powerUps[i][0]][0])<<10&&dy<=(playerSize[1][1]+powerUpSizes[powerUps[i][0]][1])<<10) {
					MenuCanvas.model.playTreasureSound();   //捡到图标的声音
					score+=500;
					// Each pickup scores 500; weapon pickups set weaponType to the pickup kind and
					// raise the side guns by one, and kind 5 adds a life.
					switch(powerUps[i][0]) {
						case 1:
						case 2:
						case 3:
						case 4:
							weaponType=powerUps[i][0];
							if(sideGunLevel<2) //辅助枪最高2级
							{
								sideGunLevel++;
							}
							break;
						case 5:               //加一条命
							lives++;
							break;
						default:
							break;
					}
					powerUps[i][0]=0;
				}
			}
		}
	}

	/**********************/               
	/*******效果属性*******/
	/**********************/                          
	
	private void drawEffects(Graphics g) {
		// A row shows frame [3], then [3] counts down; at 0 it is shown once more and freed, so a
		// start value n lasts n + 1 paints. Sparks use sparkImages[n % 4], e.g. 5 shows 1, 0, 3,
		// 2, 1, 0; explosions index explosionImages by n directly, so their start values stay at 2
		// or less.
		for(int i=0; i<10; i++) {
			if(effects[i][0]!=0) {
				if(effects[i][0]==1) {
					g.drawImage(sparkImages[effects[i][3]%4],effects[i][1]>>10,effects[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
					if(effects[i][3]<=0) {
						effects[i][0]=0;
					} else {
						effects[i][3]--;
					}
				}
				if(effects[i][0]==2) {
					g.drawImage(explosionImages[effects[i][3]],effects[i][1]>>10,effects[i][2]>>10,Graphics.VCENTER|Graphics.HCENTER);
					if(effects[i][3]<=0) {
						effects[i][0]=0;
					} else {
						effects[i][3]--;
					}
				}
			}
		}			
	}
	
	/**
	 * Only column 0 is reset; the other columns keep their values until the row is reused.
	 */
	private void clearEnemyBullets() {   //清空敌机屏幕子弹
		for(int i=0; i<20; i++) {
			enemyBullets[i][0]=0;
		}
	}


	/**********************/               
	/********HUD打印********/
	/**********************/                          
	
	private void drawHud(Graphics g) {
		//阴影效果
		g.setColor(0x000000);
		// Black text at four 1-pixel offsets, with white text at the center drawn later, gives an
		// outlined look; the crossed lines and bomb count use the same layering.
		g.drawString("积分="+score,2,1,Graphics.TOP|Graphics.LEFT);
		g.drawString("积分="+score,0,1,Graphics.TOP|Graphics.LEFT);
		g.drawString("积分="+score,1,2,Graphics.TOP|Graphics.LEFT);
		g.drawString("积分="+score,1,0,Graphics.TOP|Graphics.LEFT);
		g.drawLine(16,196,20,200);
		g.drawLine(16,200,20,196);
		g.drawLine(16,194,20,198);
		g.drawLine(16,198,20,194);
		g.drawLine(17,195,21,199);
		g.drawLine(17,199,21,195);
		g.drawLine(15,195,19,199);
		g.drawLine(15,199,19,195);
		g.drawString(""+bombs,23,187,Graphics.TOP|Graphics.LEFT);
		g.drawString(""+bombs,21,187,Graphics.TOP|Graphics.LEFT);
		g.drawString(""+bombs,22,188,Graphics.TOP|Graphics.LEFT);
		g.drawString(""+bombs,22,186,Graphics.TOP|Graphics.LEFT);
		
		//彩色部分
		g.setColor(0xffffff);
		g.drawString("积分="+score,1,1,Graphics.TOP|Graphics.LEFT);
		// Draws lives - 1 icons, so the life in play is not shown: 3 lives give icons at x 161 and
		// 146.
		for(int i=lives-1; i>0; i--) {
			g.drawImage(lifeIcon,176-i*15,6,Graphics.VCENTER|Graphics.HCENTER);
		}
		g.drawImage(bombIcon,7,197,Graphics.VCENTER|Graphics.HCENTER);
		g.drawLine(16,195,20,199);
		g.drawLine(16,199,20,195);
		g.drawString(""+bombs,22,187,Graphics.TOP|Graphics.LEFT);
	}
	
	
	/**
	 * Frees rows whose position has left the play area, testing every row whether active or not.
	 * Power-ups and enemies may range from -10 to 186 pixels across and enemies from 50 pixels
	 * above the top; bullets are freed outside 0 to 176 across and at the 204-pixel bottom, player
	 * bullets already at pixel 5 from the top.
	 */
	private void removeOffscreen() {                   //清除出界的物体
		for(int i=0; i<3; i++) {                        
			if(powerUps[i][1]<=-10240||powerUps[i][1]>=190464||powerUps[i][2]<=-20480||powerUps[i][2]>=229376) {
				powerUps[i][0]=0;
			}
		}
		for(int i=0; i<20; i++) {
			if(playerBullets[i][1]<=0||playerBullets[i][1]>=180224||playerBullets[i][2]<=5120||playerBullets[i][2]>=208896) {
				playerBullets[i][0]=0;
			}
		}
		for(int i=0; i<20; i++) {
			if(enemyBullets[i][1]<=0||enemyBullets[i][1]>=180224||enemyBullets[i][2]<=0||enemyBullets[i][2]>=208896) {
				enemyBullets[i][0]=0;
			}
		}
		for(int i=0; i<12; i++) {
			if((enemies[i][1]>>10)<=-10||(enemies[i][1]>>10)>=186||(enemies[i][2]>>10)<=-50||(enemies[i][2]>>10)>=224) {
				enemies[i][0]=0;
			}
		}
	}

	/**********************/                 
	/********加载画面*******/
	/**********************/                          
	private void drawLoading(Graphics g) {
		// Black screen with a text whose dots shrink every 8 frames: (timer >> 3) % 5 picks the
		// phase, and the image moves 3 pixels left per phase.
		g.setColor(0);
		g.fillRect(0,0,176,204);//屏幕填充黑色状态
		switch((timer>>3)%5) {
			case 0:
				g.setColor(0x0ff0);
				g.drawString("载入中.....",87,102,Graphics.TOP|Graphics.HCENTER);
				g.drawImage(loadImage(loadingImageId),120,102,Graphics.TOP|Graphics.HCENTER);
				break;
			case 1:
				g.setColor(0x00ff00);
				g.drawString("载入中.... ",87,102,Graphics.TOP|Graphics.HCENTER);
				g.drawImage(loadImage(loadingImageId),117,102,Graphics.TOP|Graphics.HCENTER);
				break;
			case 2:
				g.setColor(0x0ff000);
				g.drawString("载入中..  ",87,102,Graphics.TOP|Graphics.HCENTER);
				g.drawImage(loadImage(loadingImageId),114,102,Graphics.TOP|Graphics.HCENTER);
				break;
			case 3:
				g.setColor(0x00ff0000);
				g.drawString("载入中.   ",87,102,Graphics.TOP|Graphics.HCENTER);
				g.drawImage(loadImage(loadingImageId),111,102,Graphics.TOP|Graphics.HCENTER);
				break;
			case 4:
				g.setColor(0x0ff0000);
				g.drawString("载入中    ",87,102,Graphics.TOP|Graphics.HCENTER);
				g.drawImage(loadImage(loadingImageId),108,102,Graphics.TOP|Graphics.HCENTER);
				break;
			default:
				break;
		}
		// Post-decrement: the test sees the old value, so from 40 this runs 41 frames. It then
		// empties every pool, loads the stage's background and boss images by stage - 1, releases
		// held keys and hands over to the stage title with timer 20.
		if(timer--<=0) {
			//new stage
			for(int i=0; i<20; i++) {
				playerBullets[i][0]=0;
				enemyBullets[i][0]=0;
				if(i<10) {
					effects[i][0]=0;
				}
				if(i<12) {
					enemies[i][0]=0;
				}
				if(i<3) {
					powerUps[i][0]=0;
				}
			}
			
			background=loadImage(stageBackgroundIds[stage-1]);
			bossImage=loadImage(bossImageIds[stage-1]);
			g.setColor(0);
			g.fillRect(0,0,176,204);
			moveUp=false;
			moveDown=false;
			moveRight=false;
			moveLeft=false;
			loading=false;
			showStageTitle=true;
			timer=20;
		}
	}
	
	private void drawStageTitle(Graphics g) {
		g.setColor(0);
		// Each bar is (timer - 10) * 176 / 20 wide: 88 pixels from each side at timer 20, so the
		// screen starts fully covered and opens out over 10 frames; from timer 9 the width is
		// negative and nothing is filled. The right bar's excess width falls outside the clip.
		g.fillRect(0,0,(timer-10)*176/20,204);
		g.fillRect(176-(timer-10)*176/20,0,176,204);
		g.drawString("第"+stage+"关",87,102,Graphics.TOP|Graphics.HCENTER);
		g.drawString("第"+stage+"关",89,102,Graphics.TOP|Graphics.HCENTER);
		g.drawString("第"+stage+"关",88,103,Graphics.TOP|Graphics.HCENTER);
		g.drawString("第"+stage+"关",88,101,Graphics.TOP|Graphics.HCENTER);
		
		g.setColor(0xffffff);
		g.drawString("第"+stage+"关",88,102,Graphics.TOP|Graphics.HCENTER);
		// The timer is left at 20, the value drawStageEnd counts down when checkStageClear ends
		// the stage.
		if(timer--<=0) {
			showStageTitle=false;
			timer=20;
		}
	}

	/**
	 * With lives left the ship flies off the top at 10 pixels per frame while the message shows.
	 * Score, lives, bombs and weapon carry over to the next stage; only stage-bound state is
	 * reset.
	 */
	private void drawStageEnd(Graphics g) {                                   //判断是否过关
		if(lives>0) {
			playerY-=10240;//主角飞向屏幕上方
			if(stage==4) {
				g.setColor(0);
				g.drawString("恭喜通关",87,92,Graphics.TOP|Graphics.HCENTER);
				g.drawString("恭喜通关",89,92,Graphics.TOP|Graphics.HCENTER);
				g.drawString("恭喜通关",88,93,Graphics.TOP|Graphics.HCENTER);
				g.drawString("恭喜通关",88,91,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,87,112,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,89,112,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,88,113,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,88,111,Graphics.TOP|Graphics.HCENTER);
				
				g.setColor(0xff0000);
				g.drawString("恭喜通关",88,92,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,88,112,Graphics.TOP|Graphics.HCENTER);
				// After stage 4 the game resets and MenuCanvas.started is cleared; earlier stages
				// advance after the countdown.
				if(timer--<=0) {
					resetGame();
					MenuCanvas.started=false;
				}
			} else {
				g.setColor(0);
				g.drawString("恭喜过关",87,92,Graphics.TOP|Graphics.HCENTER);
				g.drawString("恭喜过关",89,92,Graphics.TOP|Graphics.HCENTER);
				g.drawString("恭喜过关",88,93,Graphics.TOP|Graphics.HCENTER);
				g.drawString("恭喜过关",88,91,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,87,112,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,89,112,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,88,113,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,88,111,Graphics.TOP|Graphics.HCENTER);
				
				g.setColor(0xff0000);
				g.drawString("恭喜过关",88,92,Graphics.TOP|Graphics.HCENTER);
				g.drawString("积分 = "+score,88,112,Graphics.TOP|Graphics.HCENTER);
				// Advancing sets loading, so the next paint runs drawLoading for the new stage,
				// which reloads the released images.
				if(timer--<=0) {
					stage++;
					scrollY=0;
					playerX=90112;
					playerY=229376;
					background=null;
					bossImage=null;
					flyingIn=true;
					stageCleared=false;
					timer=40;
					loading=true;
				}
			}
		} else {
			// Game over: after the countdown resetGame restores start values and
			// MenuCanvas.started is cleared.
			g.setColor(0);
			g.drawString("游戏结束",87,92,Graphics.TOP|Graphics.HCENTER);
			g.drawString("游戏结束",89,92,Graphics.TOP|Graphics.HCENTER);
			g.drawString("游戏结束",88,93,Graphics.TOP|Graphics.HCENTER);
			g.drawString("游戏结束",88,91,Graphics.TOP|Graphics.HCENTER);
			g.drawString("积分 = "+score,87,112,Graphics.TOP|Graphics.HCENTER);
			g.drawString("积分 = "+score,89,112,Graphics.TOP|Graphics.HCENTER);
			g.drawString("积分 = "+score,88,113,Graphics.TOP|Graphics.HCENTER);
			g.drawString("积分 = "+score,88,111,Graphics.TOP|Graphics.HCENTER);
			
			g.setColor(0xffffff);
			g.drawString("游戏结束",88,92,Graphics.TOP|Graphics.HCENTER);
			g.drawString("积分 = "+score,88,112,Graphics.TOP|Graphics.HCENTER);
			if(timer--<=0) {
				resetGame();
				MenuCanvas.started=false;
			}
		}
	}
	
	/**********************/                 
	/********按键处理*******/
	/**********************/                          
	public void keyPressed(int keyCode) {
		// The arrow keys are read by their game action, whatever code the device sends for them.
		// Math.abs folds the other negative codes, such as the soft keys' -21 and -22.
		int key=getGameAction(keyCode);
		if(key!=UP&&key!=DOWN&&key!=LEFT&&key!=RIGHT)
			key=Math.abs(keyCode);             //取绝对值
		// While the menu is open every key goes to handleMenuKey and no movement flag is set.
		if(!menuOpen) {
			switch(key) {
				// The digit cases compare with the characters' codes, which are the MIDP KEY_NUM
				// values.
				case '2':                       //上
				case Canvas.UP:
					moveUp=true;
					break;
				case '8':                       //下
				case Canvas.DOWN:
					moveDown=true;
					break;
				case '4':                       //左
				case Canvas.LEFT:
					moveLeft=true;
					break;
				case '6':                       //右
				case Canvas.RIGHT:
					moveRight=true;
					break;
				case '9':                       //KEY_NUM9，下，右
					moveDown=true;
					moveRight=true;
					break;
				case '3':                       //KEY_NUM3，上，右
					moveUp=true;
					moveRight=true;
					break;
				case '1':                       //KEY_NUM1，上，左
					moveUp=true;
					moveLeft=true;
					break;
				case '7':                       //KEY_NUM7，下，左
					moveDown=true;    
					moveLeft=true;
					break;
				// A bomb only clears enemy bullets and flashes; it does not harm enemies.
				case '0':                       //KEY_NUM0，放炸弹
					if(bombs>0) {
						bombs--;
						clearEnemyBullets();
						showBombEffect=true;
					}
					break;
				// Code 22 is compared after Math.abs; the menu cannot open during loading.
				case 22:               //打开菜单
					if(!loading)
						menuOpen=true;
					break;
				default:
					break;
			}
		} else {
			handleMenuKey(key);
		}
	}
	
	/**
	 * Runs even with the menu open, so keys let go in the menu still clear their flags; a diagonal
	 * key clears both its flags even if a straight key for one of them is still held.
	 */
	public void keyReleased(int keyCode) {                   //按键释放
		int key=getGameAction(keyCode);
		if(key!=UP&&key!=DOWN&&key!=LEFT&&key!=RIGHT)
			key=Math.abs(keyCode);
		switch(key) {
			case '2':
			case Canvas.UP:
				moveUp=false;
				break;
			case '8':
			case Canvas.DOWN:
				moveDown=false;
				break;
			case '4':
			case Canvas.LEFT:
				moveLeft=false;
				break;
			case '6':
			case Canvas.RIGHT:
				moveRight=false;
				break;
			case '9':
				moveDown=false;
				moveRight=false;
				break;
			case '3':
				moveUp=false;
				moveRight=false;
				break;
			case '1':
				moveUp=false;
				moveLeft=false;
				break;
			case '7':
				moveDown=false;
				moveLeft=false;
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Restores start values for a new game and sets loading, so the next paint begins stage 1; the
	 * released images are reloaded by drawLoading.
	 */
	public void resetGame() {
		scrollY=0;
		stage=1;
		loading=true;
		flyingIn=true;
		stageCleared=false;
		playerX=90112;
		playerY=229376;
		background=null;
		bossImage=null;
		menuOpen=false;
		timer=40;
		lives=3;
		score=0;
		for(int i=0; i<20; i++) {
			enemyBullets[i][0]=0;
			playerBullets[i][0]=0;
			if(i<10) {
				effects[i][0]=0;
			}
			if(i<12) {
				enemies[i][0]=0;
			}
			if(i<3) {
				powerUps[i][0]=0;
			}
		}
		weaponType=1;
		sideGunLevel=0;
		bombs=15;
		moveUp=false;
		moveDown=false;
		moveRight=false;
		moveLeft=false;
	}
	
	private Image loadImage(int id) {
		return MenuCanvas.model.loadImage(id);
	}
	
	/**
	 * Three rows 19 pixels apart from y 102 inside a bordered box; row i draws 4 characters of
	 * menuText at offset i * 4, and row 1 uses offset 12 when the volume is 0 to show the
	 * sound-off label. The selected row is drawn in cyan.
	 */
	private void drawMenu(Graphics g) {                    
		g.setColor(0xff);
		g.fillRect(44,97,88,67);
		g.setColor(255<<16);
		g.drawRect(44,97,88, 67);
		g.setColor(0xffff00);
		g.drawRect(45,98,86,65);
		int ty=102;
		int tx;
		for(int i=0; i<3; i++) {
			g.setColor(0xffffff);
			if(i==1&&GameModel.volume==0) {
				tx=(i+2)*4;
			} else {
				tx=i*4;
			}
			if(menuIndex==i) {
				g.setColor(0xffff);
			}
			g.drawSubstring(menuText,tx,4,88,ty,Graphics.TOP|Graphics.HCENTER);
			ty+=19;
		}
	}
	
	/**
	 * Up and down move the selection within 0 to 2; 20, 22 or 5 confirm it and 21 closes the menu.
	 * Confirming row 0 resumes, row 1 toggles GameModel.volume between 0 and 255, and row 2 quits.
	 */
	private void handleMenuKey(int key) {
		switch(key) {
			case KEY_NUM2:
			case UP:
				if(menuIndex>0) {
					menuIndex--;
				}
				break;
			case KEY_NUM8:
			case DOWN:
				if(menuIndex<2) {
					menuIndex++;
				}
				break;
			case 20:
			case 22:
			case KEY_NUM5:
				if(menuIndex==0) {
					menuOpen=false;
			    }
			    if(menuIndex==1) {
					GameModel.volume=(GameModel.volume!=0)?0:255;
					}
				// Quitting sets lives to 0, so drawBackground starts the game-over countdown on
				// the next frame; weaponType 0 matches no case in firePlayerBullets, so firing
				// stops. An 11-frame spark marks the ship and the ship returns below the screen,
				// both only when a free effect row is found.
				if(menuIndex==2) {
					menuIndex=0;
					System.out.println("gameOver");
					menuOpen=false;
					weaponType=0;
					sideGunLevel=0;
					lives=0;
					for(int k=0; k<10; k++)
					{
						if(effects[k][0]==0)   //也是一个爆炸项
						{
							effects[k][0]=1;
							effects[k][1]=playerX;
							effects[k][2]=playerY;
							effects[k][3]=11;
							flyingIn=true;
							playerX=90112;
							playerY=229376;
							break;
						}
					}
			    }
				break;
			case 21:
				menuIndex=0;
				menuOpen=false;
				break;
			default:
				break;
		}
		// Asks for a paint so the menu change shows.
		this.repaint();
	}
		
	
	//cos
	public int cos(int angle) {                         //角度，范围0~360
		// Angles are whole degrees 0..359, with 90 pointing down the screen and 270 up. This
		// returns 1024 times the cosine and is used for the x step, so angle 270 gives x+0 and
		// angle 0 gives x+1024. An angle of 360 or more falls to the default and returns 0.
		switch(angle/90) {
			// Each quadrant folds the angle into 0 to 90 for the table: e.g. 120 gives
			// -cosTable[60] = -512.
			case 0:                     //0~90
		    	return cosTable[angle];
		  	case 1:                     //90~180
		    	return -cosTable[180-angle];
		  	case 2:                     //180~270
		    	return -cosTable[angle-180];
		  	case 3:                     //270~360
		    	return cosTable[360-angle];
			default:
				return 0;
		}
	}
	
	//sin
	public int sin(int angle) {
		// Counterpart of cos(): this returns 1024 times the sine and is used for the y step. Angle
		// 90 gives +1024 (down) and 270 gives -1024 (up). Inputs outside 0..359 return 0.
		switch(angle/90) {
			case 0:                     //0~90
		    	// e.g. 30 reads cosTable[60] = 512.
		    	return cosTable[90-angle];
		  	case 1:                     //90~180
		    	return cosTable[angle-90];
		  	case 2:                     //180~270
		    	return -cosTable[270-angle];
		  	case 3:                     //270~360
		    	return -cosTable[angle-270];
			default:
				return 0;
		}
	}
	
	//角度
	public int angleOf(int x,int y) {                   //由x、y分量查表求角度
		// Returns a whole-degree angle in the convention of cos and sin. A zero x is handled first
		// so the division below never divides by zero.
		if(x==0) {
			if(y>=0) {
				return 90;
			} else {
				return 270;
			}
		} else {
			// val is |y / x| scaled by 1024; the smallest i with val <= tanTable[i] is the
			// first-quadrant angle, rounded up, and the signs of x and y pick the quadrant.
			// Example: x = -1024, y = 1024 gives val 1024 = tanTable[45], so 180 - 45 = 135, down
			// and to the left.
			int val=Math.abs((y<<10)/x);
			for(int i=0; i<90; i++) {
				if(val<=tanTable[i]) {
					if(y>=0) {
						if(x>0) {
							return i;
						} else {
							return 180-i;
						}
					} else {
						if(x>0) {
							return (360-i)%360;
						} else {
							return 180+i;
						}
					}
				}
			}
			// Ratios above the last table entry are treated as straight down or straight up.
			if(y>=0) {
				return 90;
			} else {
				return 270;
			}
		}
	}
}
