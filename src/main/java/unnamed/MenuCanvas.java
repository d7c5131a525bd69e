/*
 * Draws and drives the game's front screens on a 176×204 full-screen canvas: an animated intro, a
 * blinking "press any key" title screen, a four-entry main menu and a paged help text. The state
 * field picks which draw method paint calls and which handler keyPressed uses, and the intro and
 * title code move state forward by themselves. Each paint call draws one animation step, so
 * blinking, sliding and border colours advance once per repaint. Images and help text come from
 * the static GameModel, which is shared with the rest of the program.
 */
package unnamed;

import aircraft.AIRCRAFTMIDlet1;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {
    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    // 0 intro, 1 title screen, 2 main menu, 3 help
    public int state = 0;
    /**
     * Set to true when the first menu entry is chosen; other code reads it, since this class never
     * clears it.
     */
    public static boolean started = false;

    private int slideCounter;
    private int frameCounter;
    private int animPhase = 0;
    private int blinkTick = 0;

    /**
     * Holds whichever intro picture is being drawn; it is set to null between and after uses so
     * only one intro image is held at a time.
     */
    private Image animImage;
    public int introLeftImageId;
    public int introRightImageId;
    public int backgroundImageId;
    public Image background;

    /**
     * Static, so it is built before any instance field, which lets maxPageIndex and itemCount
     * below read stringCount during field initialisation.
     */
    public static GameModel model = new GameModel();

    private int[] colorCycle = {0xFF, 0xFF00, 0xFF0000};
    private int colorIndex = 0;

    // four entries of four characters each; index 11 shows the sound state
    private StringBuffer menuText = new StringBuffer("开始战斗游戏帮助音效 开退出游戏");
    private int menuCursor = 0;

    public int pageIndex = 0;
    /**
     * Last zero-based help page at nine lines per page; for example, 20 strings give 20/9 = 2, so
     * there are three pages holding 9, 9 and 2 lines.
     */
    public int maxPageIndex = model.stringCount / 9;
    public int itemCount = model.stringCount;

    public MenuCanvas() {
        setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        // The menu nulls background when the game starts, so the next paint loads it again.
        if (background == null) {
            background = loadImage(backgroundImageId);
        }
        // Resets the full-screen clip, because drawClippedImage narrows it while drawing.
        g.setClip(0, 0, 176, 204);
        g.setFont(smallFont);

        switch (state) {
            case 0:
                drawIntro(g);
                break;
            case 1:
                model.playBgmIfIdle();
                drawStartScreen(g);
                break;
            case 2:
                model.playBgmIfIdle();
                drawMenu(g);
                break;
            case 3:
                drawHelp(g);
                break;
        }
    }

    public void keyPressed(int keyCode) {
        // The arrow keys are read by their game action, whatever code the device sends for them.
        // Other negative key codes are folded to positive, so the game actions, the KEY_NUM codes
        // and the raw select and soft key codes share one switch.
        int action = getGameAction(keyCode);
        if (action != UP && action != DOWN && action != LEFT && action != RIGHT)
            action = Math.abs(keyCode);
        // In state 0 keys are ignored, so the intro cannot be skipped. In state 1 any key at all
        // opens the menu.
        switch (state) {
            case 1:
                state = 2;
                break;
            case 2:
                handleMenuKey(action);
                break;
            case 3:
                handleHelpKey(action);
                break;
        }
    }

    /**
     * Steps through phases 0 → 10 → 1 → 20 → 2 → 30, one per paint. Phase 0 draws the left picture
     * in two clipped pieces and loads the right one, phase 1 slides it in, phase 2 holds it for 10
     * paints, and phase 30 switches to the title screen.
     */
    private void drawIntro(Graphics g) {
        switch (animPhase) {
            case 0:
                state = 0;
                animImage = loadImage(introLeftImageId);
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, 176, 204);
                // The picture is split at source column 116: the part on its left goes at (30,21),
                // and the 61-column part on its right goes at (5,119).
                drawClippedImage(g, animImage, 30, 21, 0, 0, 116, 77);
                drawClippedImage(g, animImage, 5, 119, 116, 0, 61, 77);
                animImage = null;
                animImage = loadImage(introRightImageId);
                animPhase = 10;
                break;
            case 1:
                g.setColor(0xFFFFFF);
                // Only the lower-right area holding the sliding picture is repainted.
                g.fillRect(75, 117, 101, 87);
                // The counter runs from 5 down to 0, so x goes 155, 139, …, 75 across six paints
                // before phase 20.
                g.drawImage(animImage, 75 + slideCounter * 16, 117, Graphics.TOP | Graphics.LEFT);
                slideCounter--;
                if (slideCounter < 0) {
                    animPhase = 20;
                }
                break;
            case 2:
                g.setColor(0xFFFFFF);
                g.fillRect(75, 117, 101, 87);
                g.drawImage(animImage, 75, 117, Graphics.TOP | Graphics.LEFT);
                frameCounter++;
                if (frameCounter == 10) {
                    animPhase = 30;
                }
                break;
            case 10:
                slideCounter = 5;
                frameCounter = 0;
                animPhase = 1;
                break;
            case 20:
                animPhase = 2;
                break;
            case 30:
                animImage = null;
                state = 1;
                drawStartScreen(g);
                break;
        }
    }

    private void drawStartScreen(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        blinkTick++;
        // blinkTick cycles 1, 2, 0, and the prompt is shown only when it is 0 or 1, which is two
        // of every three paints.
        blinkTick %= 3;
        if (blinkTick <= 1) {
            g.setColor(0);
            // Four black copies offset by one pixel in each direction, with a white copy on top,
            // give the prompt an outline that stays readable on any background.
            g.drawString("按任意键开始", 87, 102, Graphics.TOP | Graphics.HCENTER);
            g.drawString("按任意键开始", 89, 102, Graphics.TOP | Graphics.HCENTER);
            g.drawString("按任意键开始", 88, 103, Graphics.TOP | Graphics.HCENTER);
            g.drawString("按任意键开始", 88, 101, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0xFFFFFF);
            g.drawString("按任意键开始", 88, 102, Graphics.TOP | Graphics.HCENTER);
        }
        g.setColor(0);
        g.drawString("示例工作室", 89, 186, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("wap.demo.example", 89, 204, Graphics.BOTTOM | Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("示例工作室", 88, 185, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("wap.demo.example", 88, 203, Graphics.BOTTOM | Graphics.HCENTER);
    }

    private void drawMenu(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        int y = 102;
        g.setColor(0);
        g.fillRect(-2, 94, 180, 91);
        // Each of the four nested frames takes the next colour in the cycle. Incrementing
        // colorIndex once per paint makes the colours rotate outward.
        g.setColor(colorCycle[colorIndex % 3]);
        g.drawRect(-2, 94, 180, 91);
        g.setColor(colorCycle[(colorIndex + 1) % 3]);
        g.drawRect(-2, 95, 180, 89);
        g.setColor(colorCycle[(colorIndex + 2) % 3]);
        g.drawRect(-2, 96, 180, 87);
        g.setColor(colorCycle[(colorIndex + 3) % 3]);
        g.drawRect(-2, 97, 180, 85);

        colorIndex++;
        menuText.setCharAt(11, GameModel.volume != 0 ? '开' : '关');
        String text = menuText.toString();

        // 16 characters / 4 = 4 entries, drawn at y = 102, 121, 140 and 159.
        for (int i = 0; i < menuText.length() / 4; i++) {
            g.setColor(0xFF00);
            if (menuCursor == i) {
                g.setColor(0xFF0000);
                g.drawImage(GameCanvas.lifeIcon, 48, y + 2, Graphics.TOP | Graphics.HCENTER);
                g.drawImage(GameCanvas.lifeIcon, 128, y + 2, Graphics.TOP | Graphics.HCENTER);
            }
            g.drawSubstring(text, i * 4, 4, 88, y, Graphics.TOP | Graphics.HCENTER);
            y += 19;
        }
    }

    /**
     * The cursor is clamped to 0..3. Raw codes 20 and 22, as well as KEY_NUM5, select the current
     * entry.
     */
    private void handleMenuKey(int action) {
        switch (action) {
            case UP:
            case KEY_NUM2:
                if (menuCursor > 0) menuCursor--;
                break;
            case DOWN:
            case KEY_NUM8:
                if (menuCursor < 3) menuCursor++;
                break;
            case 20:
            case 22:
            case KEY_NUM5:
                if (menuCursor == 0) {
                    started = true;
                    // Setting background to null here makes paint reload it the next time it runs.
                    background = null;
                    model.playBgmIfIdle();
                }
                if (menuCursor == 1) {
                    state = 3;
                    // The cursor is reset here and before shutdown, so when help is left or the
                    // canvas is shown again, the menu starts on the first entry. Because
                    // menuCursor becomes 0, the later checks in this same key press do not fire.
                    menuCursor = 0;
                }
                if (menuCursor == 2) {
                    // volume is used as a flag: 0 means off and any other value means on.
                    if (GameModel.volume == 0)
                        GameModel.volume = 255;
                    else
                        GameModel.volume = 0;
                }
                if (menuCursor == 3) {
                    menuCursor = 0;
                    AIRCRAFTMIDlet1.shutdown();
                }
                break;
        }
    }

    /**
     * Shows up to nine model strings for the current page, 19 pixels apart starting at y = 7, with
     * arrows only where another page exists. Below them is a centred counter such as "- 1/3 -".
     */
    public void drawHelp(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 176, 204);
        g.setColor(0xFFFF00);
        g.drawRect(1, 1, 173, 201);
        g.setColor(0xF00F);

        // left and right page arrows
        if (pageIndex > 0) {
            g.drawLine(6, 102, 6, 96);
            g.drawLine(5, 102, 2, 99);
            g.drawLine(2, 99, 5, 96);
        }
        if (pageIndex < maxPageIndex) {
            g.drawLine(169, 102, 169, 96);
            g.drawLine(170, 102, 173, 99);
            g.drawLine(173, 99, 170, 96);
        }

        int y = 7;
        int idx = pageIndex * 9;
        for (int i = 0; i < 9 && idx < itemCount; i++, idx++) {
            g.drawString(model.getText(idx), 10, y, Graphics.TOP | Graphics.LEFT);
            y += 19;
        }
        g.drawString("- " + (pageIndex + 1) + "/" + (maxPageIndex + 1) + " -", 88, 201, Graphics.BOTTOM | Graphics.HCENTER);
        drawFooter(g, "返回", 0xFF0000);
    }

    private void handleHelpKey(int action) {
        switch (action) {
            case LEFT:
            case KEY_NUM4:
                if (pageIndex > 0) pageIndex--;
                break;
            case RIGHT:
            case KEY_NUM6:
                if (pageIndex < maxPageIndex) pageIndex++;
                break;
            // Raw code 21 is the only key that leaves help; it returns to the menu on page 0.
            case 21:
                pageIndex = 0;
                state = 2;
                break;
        }
    }

    public void drawFooter(Graphics g, String text, int color) {
        g.setColor(color);
        g.drawString(text, 2, 202, Graphics.BOTTOM | Graphics.LEFT);
    }

    /**
     * Draws the width×height region of img that starts at (srcX,srcY) so that it lands at (x,y),
     * by moving the image back by the source offset and clipping. Afterwards the clip is set to
     * the full screen, not to whatever clip was there before.
     */
    public static void drawClippedImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int width, int height) {
        g.setClip(x, y, width, height);
        g.drawImage(img, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, 176, 204);
    }

    private Image loadImage(int id) {
        return model.loadImage(id);
    }
}
