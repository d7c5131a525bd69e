/*
 * Runs the display loop for the game. The constructor fills the two canvases with image resources,
 * taking them in order by a running index. run then shows the menu canvas and repaints whichever
 * canvas is current. The static MenuCanvas.started flag picks the canvas: while it is true the
 * game canvas is shown and repainted, and when it turns false control returns to the menu canvas.
 * Both canvases are built by field initializers, which run before the constructor body, so
 * initTables can write into them.
 */
package unnamed;

import javax.microedition.lcdui.Display;

public class GameLoop extends Thread {
 
    public Display display;
    
    public GameLoop(Display display) {
        System.out.println("init mainThread");

        // splashCanvas and gameCanvas already exist here because field initializers run first, and
        // MenuCanvas.model must be set before this call since initTables loads images through it.
        this.initTables();
        this.display = display;
    }
    
    /**
    init tables
    */
    private void initTables(){
       // Each resource takes the next index, so the statement order must match the image order in
       // the packed resource; some entries store only the index, the rest are decoded now. Indices
       // run from 0 to 38, and since loadImage(n) also reads offset n+1, the last load needs an
       // offset table of at least 40 entries.
       int i = 0;

        // game canvas bg image list
        gameCanvas.stageBackgroundIds[0] = i++;
        gameCanvas.stageBackgroundIds[1] = i++;
        gameCanvas.stageBackgroundIds[2] = i++;
        gameCanvas.stageBackgroundIds[3] = i++;

        // stage background image
        splashCanvas.backgroundImageId = i++;

        // explosion image
        gameCanvas.explosionImages[2] = MenuCanvas.model.loadImage(i++);
        gameCanvas.explosionImages[1] = MenuCanvas.model.loadImage(i++);
        gameCanvas.explosionImages[0] = MenuCanvas.model.loadImage(i++);

        // bullet1 image
        gameCanvas.playerBulletImages[1] = MenuCanvas.model.loadImage(i++);
        gameCanvas.playerBulletImages[0] = MenuCanvas.model.loadImage(i++);
        gameCanvas.playerBulletImages[2] = MenuCanvas.model.loadImage(i++);
        gameCanvas.playerBulletImages[3] = MenuCanvas.model.loadImage(i++);

        // enemy image
        gameCanvas.enemyImages[0] = MenuCanvas.model.loadImage(i++);
        gameCanvas.enemyImages[1] = MenuCanvas.model.loadImage(i++);
        gameCanvas.enemyImages[2] = MenuCanvas.model.loadImage(i++);
        gameCanvas.enemyImages[3] = MenuCanvas.model.loadImage(i++);
        // Slots 3 and 4 share one image, so this line uses no index and the next load takes the
        // following one.
        gameCanvas.enemyImages[4] = gameCanvas.enemyImages[3];
        gameCanvas.enemyImages[5] = MenuCanvas.model.loadImage(i++);

        // enemy bullet
        gameCanvas.enemyBulletImages[0] = MenuCanvas.model.loadImage(i++);
        gameCanvas.enemyBulletImages[1] = MenuCanvas.model.loadImage(i++);
        gameCanvas.enemyBulletImages[2] = MenuCanvas.model.loadImage(i++);
        gameCanvas.enemyBulletImages[3] = MenuCanvas.model.loadImage(i++);

        // bossimages
        gameCanvas.bossImageIds[0] = i++;
        gameCanvas.bossImageIds[1] = i++;
        gameCanvas.bossImageIds[2] = i++;
        gameCanvas.bossImageIds[3] = i++;

        // effect1
        gameCanvas.bombEffectImage = MenuCanvas.model.loadImage(i++);

        // bombicon
        gameCanvas.bombIcon = MenuCanvas.model.loadImage(i++);

        splashCanvas.introLeftImageId = i++;
        splashCanvas.introRightImageId = i++;
        // lifeIcon is static on GameCanvas and is reused below as the last power-up image.
        GameCanvas.lifeIcon = MenuCanvas.model.loadImage(i++);
        gameCanvas.loadingImageId = i++;

        // fighter image
        gameCanvas.playerImage = MenuCanvas.model.loadImage(i++);
        gameCanvas.playerLeftImage = MenuCanvas.model.loadImage(i++);
        gameCanvas.playerRightImage = MenuCanvas.model.loadImage(i++);

        // spark effect image
        gameCanvas.sparkImages[3] = MenuCanvas.model.loadImage(i++);
        gameCanvas.sparkImages[2] = MenuCanvas.model.loadImage(i++);
        gameCanvas.sparkImages[1] = MenuCanvas.model.loadImage(i++);
        gameCanvas.sparkImages[0] = MenuCanvas.model.loadImage(i++);

        // item image
        gameCanvas.powerUpImages[0] = MenuCanvas.model.loadImage(i++);

        // the other item images reuse the player bullet images and the life icon
        gameCanvas.powerUpImages[1] = gameCanvas.playerBulletImages[0];
        gameCanvas.powerUpImages[2] = gameCanvas.playerBulletImages[1];
        gameCanvas.powerUpImages[3] = gameCanvas.playerBulletImages[2];
        gameCanvas.powerUpImages[4] = gameCanvas.playerBulletImages[3];
        gameCanvas.powerUpImages[5] = GameCanvas.lifeIcon;
    }
    
    public MenuCanvas splashCanvas = new MenuCanvas();
    public GameCanvas gameCanvas = new GameCanvas();

    public void run() {
        // startMs begins at 0, so the first timing check passes and the first repaint happens at
        // once.
        long startMs = 0;
        long nowMs = 0;

        System.out.println("start thread");

        System.out.println("display company");

        display.setCurrent(splashCanvas);

        System.out.println("start");

        // main thread loop
        while (true) {
            // The game branch stays in the inner loop until the flag clears, so the menu canvas is
            // repainted only while MenuCanvas.started is false.
            if (MenuCanvas.started) {
                // in game
                display.setCurrent(gameCanvas);
                while (MenuCanvas.started) {
                    nowMs = System.currentTimeMillis();
                    // Repaints only after more than 100 ms since the last repaint and yields
                    // otherwise; with startMs at 1000, the next repaint happens at the first
                    // reading of 1101 or later.
                    if (nowMs - startMs > 100)
                    {
                        System.out.println(nowMs - startMs);
                        gameCanvas.repaint();
                        startMs = nowMs;
                    } else {
                        Thread.yield();
                    }
                }
                // return to menu
                display.setCurrent(splashCanvas);
            } else {
                // The menu uses a shorter interval of more than 40 ms, and it reads the clock
                // again for startMs instead of reusing the reading from the test.
                if (System.currentTimeMillis() - startMs > 40) {
                    splashCanvas.repaint();
                    startMs = System.currentTimeMillis();
                } else {
                    Thread.yield();
                }
            }
        }
    }
}
