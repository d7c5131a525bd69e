/*
 * Holds the game's loaded resources and its stage spawn data. The constructor reads a string
 * table, creates three MIDI players and reads a packed image blob, each from a bundled resource,
 * and each step catches and ignores its own failures. getText and loadImage slice the loaded data
 * using offset tables, while the play methods share the static currentPlayer and volume. addSpawns
 * scans the spawn table for a stage and writes new enemies and power-ups into free rows of
 * GameCanvas's static enemy and power-up arrays, using computeHitPoints for enemy strength.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class GameModel {
 
    /**
     * Init Texts
     */
    public int stringCount;
    /**
     * All strings are decoded into this one String, and textOffsets index into it by character,
     * not by byte.
     */
    private String textData;
    /**
     * Has stringCount + 1 entries, so entry i + 1 is where string i ends.
     */
    private short[] textOffsets;
    /**
     * Closed by loadText once the table has been read.
     */
    private DataInputStream textStream;
    
    /**
     * 声音播放器
     */
    private static Player currentPlayer;
    /**
     * Shared by all instances; every play method returns at once when it is 0, and prepareBgm also
     * refuses negative values.
     */
    public static int volume;
    static {
        // Starts at 255, so sound is on by default.
        volume = 255;
    }    
    /**
     * The three players are created once in initSounds and reused for every play.
     */
    private Player bgmPlayer;
    private Player crackPlayer;
    private Player treasurePlayer;

    // Images    
    private int[] imageOffsets;
    /**
     * Absolute positions in the /r resource; the last entry marks the end of the last image, so N
     * entries describe N - 1 images.
     */
    private DataInputStream imageStream;
    /**
     * loadImages sets each of the 20 entries to 100.
     */
    private int[] cooldowns = new int[20];
    /**
     * Holds the bytes from imageOffsets[0] up to the last offset; loadImage rebases positions by
     * subtracting imageOffsets[0].
     */
    private byte[] imageData;
    /**
     * Read as an unsigned byte, so the table holds at most 255 offsets.
     */
    private int imageCount;

    /**
     * 游戏敌人命令表
     */    
    /*第1关*/
    private short[][] stageSpawnTable1 = 
    {
    {
            1, 20, -10, 2500, 90, 1
    }, {
            2, 20, -10, 2500, 90, 1
    }, {
            3, 20, -10, 2500, 90, 1
    }, {
            3, 108, -10, 2500, 90, 1
    }, {
            4, 108, -10, 2500, 90, 1
    }, {
            5, 108, -10, 2500, 90, 1
    }, {
            5, 80, -10, 2500, 90, 1
    }, {
            6, 80, -10, 2500, 90, 1
    }, {
            7, 80, -10, 2500, 90, 1
    }, {
            8, 80, -10, 3000, 150, 101
    }, {
            12, 64, -10, 2500, 90, 1
    }, {
            13, 64, -10, 2500, 90, 1
    }, {
            14, 64, -10, 2500, 90, 1
    }, {
            15, 20, -10, 3000, 150, 104
    }, {
            18, 30, -10, 2500, 90, 2
    }, {
            20, 98, -10, 2500, 90, 2
    }, {
            24, 40, -10, 3000, 90, 1
    }, {
            25, 40, -10, 3000, 90, 1
    }, {
            26, 40, -10, 3000, 90, 1
    }, {
            28, 88, -10, 3000, 90, 1
    }, {
            29, 88, -10, 3000, 90, 1
    }, {
            30, 88, -10, 3000, 90, 1
    }, {
            31, 20, -10, 3000, 150, 102
    }, {
            34, 98, -10, 3500, 90, 2
    }, {
            34, 30, -10, 3500, 90, 2
    }, {
            37, 40, 128 + 10, 2500, 270, 3
    }, {
            40, 88, 128 + 10, 2500, 270, 3
    }, {
            41, 20, -10, 3000, 150, 103
    }, {
            42, 60, -10, 3000, 30, 105
    }, {
            45, 20, -10, 2500, 90, 1
    }, {
            46, 20, -10, 2500, 90, 1
    }, {
            47, 20, -10, 2500, 90, 1
    }, {
            49, 108, -10, 2500, 90, 1
    }, {
            50, 40, -10, 7000, 90, 6
    }, {
            51, 60, -10, 7000, 90, 6
    }, {
            51, 20, -10, 7000, 90, 6
    }, {
            52, 20, -10, 3000, 150, 104
    }, {
            55, 108, -10, 7000, 90, 6
    }, {
            56, 100, -10, 7000, 90, 6
    }, {
            57, 60, -10, 7000, 90, 6
    }, {
            58, 50, -10, 7000, 90, 6
    }, {
            59, 10, -10, 7000, 90, 6
    }, {
            62, 60, -10, 800, 90, 11
    }, {
       0, 0, 0, 0, 0, 0
    }
    };
    
    /*第2关*/
    private short[][] stageSpawnTable2 = 
    {
        {
            1, 20, -10, 2500, 90, 1
        }, {
            2, 20, -10, 2500, 90, 1
        }, {
            3, 20, -10, 2500, 90, 1
        }, {
            3, 108, -10, 2500, 90, 1
        }, {
            4, 108, -10, 2500, 90, 1
        }, {
            5, 108, -10, 2500, 90, 1
        }, {
            5, 80, -10, 2500, 90, 1
        }, {
            6, 80, -10, 2500, 90, 1
        }, {
            7, 80, -10, 2500, 90, 1
        }, {
            8, 80, -10, 3000, 150, 101
        }, {
            8, 20, -10, 3000, 150, 102
        }, {
            12, 64, -10, 3000, 90, 1
        }, {
            13, 64, -10, 3000, 90, 1
        }, {
            14, 64, -10, 3000, 90, 1
        }, {
            15, 20, -10, 3000, 150, 104
        }, {
            18, 30, -10, 2500, 90, 2
        }, {
            18, 98, -10, 2500, 90, 2
        }, {
            24, 40, -10, 3000, 90, 5
        }, {
            25, 40, -10, 3000, 90, 5
        }, {
            26, 40, -10, 3000, 90, 5
        }, {
            28, 88, -10, 3000, 90, 4
        }, {
            29, 88, -10, 3000, 90, 4
        }, {
            30, 88, -10, 3000, 90, 4
        }, {
            31, 20, -10, 3000, 150, 103
        }, {
            34, 98, -10, 2500, 90, 2
        }, {
            34, 30, -10, 2500, 90, 2
        }, {
            37, 40, 128 + 10, 2500, 270, 3
        }, {
            37, 88, 128 + 10, 2500, 270, 3
        }, {
            41, 20, -10, 3000, 150, 104
        }, {
            42, 60, -10, 3000, 30, 102
        }, {
            45, 40, -10, 2500, 90, 4
        }, {
            46, 80, -10, 2500, 90, 5
        }, {
            47, 60, -10, 2500, 90, 4
        }, {
            49, 50, -10, 2500, 90, 5
        }, {
            50, 40, -10, 7000, 90, 6
        }, {
            51, 60, -10, 7000, 90, 6
        }, {
            51, 20, -10, 7000, 90, 6
        }, {
            52, 20, -10, 3000, 150, 105
        }, {
            55, 108, -10, 7000, 90, 6
        }, {
            56, 100, -10, 7000, 90, 6
        }, {
            57, 60, -10, 7000, 90, 6
        }, {
            58, 50, -10, 7000, 90, 6
        }, {
            59, 10, -10, 7000, 90, 6
        }, {
            62, 60, -10, 1000, 90, 12
        }, {
            0, 0, 0, 0, 0, 0
        }
    };
    
    /*第3关*/
    private short[][] stageSpawnTable3 = 
    {
        {
            1, 20, -10, 3000, 90, 1
        }, {
            2, 20, -10, 3000, 90, 1
        }, {
            3, 20, -10, 3000, 90, 1
        }, {
            1, 108, -10, 3000, 90, 1
        }, {
            2, 108, -10, 3000, 90, 1
        }, {
            3, 108, -10, 3000, 90, 1
        }, {
            4, 20, -10, 3000, 90, 5
        }, {
            5, 20, -10, 3000, 90, 5
        }, {
            6, 20, -10, 3000, 90, 5
        }, {
            4, 108, -10, 3000, 90, 4
        }, {
            5, 108, -10, 3000, 90, 4
        }, {
            6, 108, -10, 3000, 90, 4
        }, {
            8, 20, -10, 3000, 150, 102
        }, {
            12, 64, -10, 3000, 90, 1
        }, {
            13, 64, -10, 3000, 90, 1
        }, {
            14, 64, -10, 3000, 90, 1
        }, {
            15, 20, -10, 3000, 150, 103
        }, {
            18, 30, -10, 2500, 90, 2
        }, {
            18, 98, -10, 2500, 90, 2
        }, {
            24, 40, -10, 3000, 90, 5
        }, {
            25, 40, -10, 3000, 90, 5
        }, {
            26, 40, -10, 3000, 90, 5
        }, {
            28, 88, -10, 3000, 90, 4
        }, {
            29, 88, -10, 3000, 90, 4
        }, {
            30, 88, -10, 3000, 90, 4
        }, {
            31, 20, -10, 3000, 150, 104
        }, {
            34, 98, -10, 2500, 90, 2
        }, {
            34, 30, -10, 2500, 90, 2
        }, {
            37, 40, 128 + 10, 2500, 270, 3
        }, {
            37, 88, 128 + 10, 2500, 270, 3
        }, {
            41, 20, -10, 3000, 150, 102
        }, {
            42, 60, -10, 3000, 30, 105
        }, {
            45, 40, -10, 2500, 90, 4
        }, {
            46, 80, -10, 2500, 90, 5
        }, {
            47, 60, -10, 2500, 90, 4
        }, {
            49, 50, -10, 2500, 90, 5
        }, {
            50, 40, -10, 7000, 90, 6
        }, {
            51, 60, -10, 7000, 90, 6
        }, {
            51, 20, -10, 7000, 90, 6
        }, {
            52, 20, -10, 3000, 150, 103
        }, {
            55, 108, -10, 7000, 90, 6
        }, {
            56, 100, -10, 7000, 90, 6
        }, {
            57, 60, -10, 7000, 90, 6
        }, {
            58, 50, -10, 7000, 90, 6
        }, {
            59, 10, -10, 7000, 90, 6
        }, {
            62, 60, -10, 1000, 90, 13
        }, {
            0, 0, 0, 0, 0, 0
        }
    };
    
    /*第4关*/
    private short[][] stageSpawnTable4 = 
    {
        {
            1, 20, -10, 3000, 90, 1
        }, {
            2, 20, -10, 3000, 90, 1
        }, {
            3, 20, -10, 3000, 90, 1
        }, {
            1, 108, -10, 3000, 90, 1
        }, {
            2, 108, -10, 3000, 90, 1
        }, {
            3, 108, -10, 3000, 90, 1
        }, {
            4, 20, -10, 3000, 90, 5
        }, {
            5, 20, -10, 3000, 90, 5
        }, {
            6, 20, -10, 3000, 90, 5
        }, {
            4, 108, -10, 3000, 90, 4
        }, {
            5, 108, -10, 3000, 90, 4
        }, {
            6, 108, -10, 3000, 90, 4
        }, {
            8, 20, -10, 3000, 150, 102
        }, {
            12, 64, -10, 2500, 90, 4
        }, {
            13, 64, -10, 2500, 90, 4
        }, {
            14, 64, -10, 2500, 90, 4
        }, {
            15, 20, -10, 3000, 150, 104
        }, {
            18, 30, -10, 2500, 90, 2
        }, {
            18, 98, -10, 2500, 90, 2
        }, {
            24, 40, -10, 3000, 90, 4
        }, {
            25, 40, -10, 3000, 90, 4
        }, {
            26, 40, -10, 3000, 90, 4
        }, {
            24, 88, -10, 3000, 90, 5
        }, {
            25, 88, -10, 3000, 90, 5
        }, {
            26, 88, -10, 3000, 90, 5
        }, {
            28, 20, -10, 3000, 150, 103
        }, {
            30, 64, 128 + 10, 2500, 270, 3
        }, {
            34, 98, -10, 2500, 90, 2
        }, {
            34, 30, -10, 2500, 90, 2
        }, {
            37, 40, 128 + 10, 2500, 270, 3
        }, {
            37, 88, 128 + 10, 2500, 270, 3
        }, {
            41, 20, -10, 3000, 150, 104
        }, {
            42, 60, -10, 3000, 30, 105
        }, {
            45, 40, -10, 2500, 90, 4
        }, {
            46, 80, -10, 2500, 90, 5
        }, {
            47, 60, -10, 2500, 90, 4
        }, {
            49, 50, -10, 2500, 90, 5
        }, {
            50, 40, -10, 7000, 90, 6
        }, {
            51, 60, -10, 7000, 90, 6
        }, {
            51, 80, -10, 7000, 90, 6
        }, {
            51, 20, -10, 7000, 90, 6
        }, {
            52, 20, -10, 3000, 150, 102
        }, {
            53, 60, -10, 7000, 90, 6
        }, {
            53, 80, -10, 7000, 90, 6
        }, {
            53, 20, -10, 7000, 90, 6
        }, {
            55, 108, -10, 7000, 90, 6
        }, {
            55, 70, -10, 7000, 90, 6
        }, {
            55, 40, -10, 7000, 90, 6
        }, {
            56, 80, -10, 7000, 90, 6
        }, {
            56, 60, -10, 7000, 90, 6
        }, {
            56, 30, -10, 7000, 90, 6
        }, {
            57, 60, -10, 7000, 90, 6
        }, {
            58, 50, -10, 7000, 90, 6
        }, {
            59, 10, -10, 7000, 90, 6
        }, {
            62, 60, -10, 1000, 90, 14
        }, {
            0, 0, 0, 0, 0, 0
        }
    };

    public GameModel() {

        // Text, then sounds, then images; each step catches its own exceptions, so a missing
        // resource does not stop the later steps.
        this.loadText();

        this.initSounds();

        this.loadImages();
    }

    /**
     * load texts
     */
    public void loadText() {
        System.out.println("init texthelp");
        try {
            // The leading slash makes the path absolute, so the lookup does not depend on String's
            // package.
            textStream = new DataInputStream("".getClass()
                    .getResourceAsStream("/helpbombman.txtf"));
            int textLength;

            // Resource layout: an unsigned 16-bit count, count + 1 signed 16-bit offsets, a 32-bit
            // byte length, then that many UTF-8 bytes.
            stringCount = this.textStream.readUnsignedShort();
            this.textOffsets = new short[stringCount + 1];

            // make offsets
            for (int offIdx = 0; offIdx <= stringCount; offIdx++) {
                textOffsets[offIdx] = this.textStream.readShort();
            }

            // read strings
            textLength = this.textStream.readInt();
            // readFully throws EOFException if the stream ends before textLength bytes, and the
            // catch below ignores it.
            byte[] localData = new byte[textLength];
            textStream.readFully(localData, 0, textLength);
            textStream.close();
            // The offsets are applied to this decoded String, so they count characters rather than
            // bytes.
            this.textData = new String(localData, 0, textLength, "UTF-8");
            localData = null;
        } catch (Exception e) {
        }

        // Requests a collection after the temporary byte array has been dropped.
        System.gc();
    }

    public String getText(int index) {
        // Out-of-range indices return an empty string, including every index when the count was
        // never read and stayed 0. With offsets {0, 5, 9}, getText(1) returns characters 5 to 8.
        if ((index < 0) || (index >= stringCount))
            return "";
        return this.textData.substring(
                this.textOffsets[index],
                this.textOffsets[(index + 1)]);
    }

    /**
     * init sounds
     */
    public void initSounds() {
        System.out.println("init soundplayer");
        try {
            // Each player is built from a MIDI stream. If any creation throws, only bgmPlayer is
            // cleared, so crackPlayer and treasurePlayer keep whatever was assigned before the
            // failure.
            this.bgmPlayer = Manager.createPlayer(
                    new DataInputStream("".getClass()
                    .getResourceAsStream("/sound")), "audio/midi");

            this.crackPlayer = Manager.createPlayer(
                    new DataInputStream("".getClass()
                    .getResourceAsStream("/cracksound")), "audio/midi");

            this.treasurePlayer = Manager.createPlayer(
                    new DataInputStream("".getClass()
                    .getResourceAsStream("/treasuresound")), "audio/midi");
        } catch (Exception e) {
            this.bgmPlayer = null;
        }
    }

    public void stopSound() {
        // Acts only on the player that playBgm last started; the crack and treasure sounds are not
        // tracked here.
        if (currentPlayer == null) return;

        try {
            // stop and deallocate are tried separately, so a failed stop still lets deallocate
            // run.
            currentPlayer.stop();
        } catch (Exception ex1) {
        }

        try {
            currentPlayer.deallocate();
        } catch (Exception ex2) {
            // currentPlayer is cleared only when deallocate fails; after a normal deallocate it
            // still refers to the player, and playBgmIfIdle then judges it by its state.
            currentPlayer = null;
        }
    }
    
    private boolean prepareBgm() {
        // Returns false when there is no music player or the volume is not positive; otherwise it
        // stops the current player first, so the previous track ends before the restart.
        if (bgmPlayer == null)
            return false;

        if (volume <= 0)
            return false;

        stopSound();

        return true;
    }
    
    public void playBgmIfIdle() {
        if (volume == 0)
            return;

        // Starts music only when the tracked player is not in the STARTED state, so repeated calls
        // do not restart a running track.
        if (currentPlayer != null && currentPlayer.getState() == Player.STARTED)
            return;

        playBgm();
    }

    public void playBgm() {
        if (volume == 0)
            return;

        if (!prepareBgm())
            return;

        try {
            // A loop count of 1 plays the track once; realize and prefetch take the player through
            // its states before start. currentPlayer is set only after start succeeds, so any
            // failure leaves it unchanged.
            bgmPlayer.setLoopCount(1);
            bgmPlayer.realize();
            bgmPlayer.prefetch();
            bgmPlayer.start();
            currentPlayer = bgmPlayer;
        } catch (Exception ex) {
        }
    }    

    public void playCrackSound() {
        if (volume == 0)
            return;
        // Plays apart from currentPlayer, so stopSound does not stop it. If initSounds left this
        // player null, the resulting NullPointerException is caught and ignored.
        try {
            this.crackPlayer.setLoopCount(1);
            this.crackPlayer.realize();
            this.crackPlayer.prefetch();
            this.crackPlayer.start();
        } catch (Exception ex) {
        }
    }

    public void playTreasureSound() {
        if (volume == 0)
            return;
        // Follows the same pattern as the crack sound, using its own player, which stopSound also
        // leaves alone.
        try {
            this.treasurePlayer.setLoopCount(1);
            this.treasurePlayer.realize();
            this.treasurePlayer.prefetch();
            this.treasurePlayer.start();
        } catch (Exception ex) {
        }
    }

    public void loadImages() {
        System.out.println("init RawImage");

        // Every cooldown is reset to 100 each time images are loaded.
        for (int idx = 0; idx < 20; idx++) {
            this.cooldowns[idx] = 100;
        }

        try {
            // load from file
            imageStream = new DataInputStream(getClass().getResourceAsStream(
                    "/r"));

            // Resource /r layout: one unsigned byte count, count 32-bit offsets, then the image
            // bytes. Offsets {100, 350, 600} give 500 data bytes, with image 0 at bytes 0 to 249
            // and image 1 at bytes 250 to 499.
            this.imageCount = imageStream.readUnsignedByte();

            // image offset
            this.imageOffsets = new int[imageCount];
            for (int offSet = 0; offSet < imageCount; offSet++) {
                this.imageOffsets[offSet] = imageStream.readInt();
            }

            // image data
            this.imageData = new byte[this.imageOffsets[imageCount - 1]
                    - this.imageOffsets[0]];
            // Reading starts right after the offset table, so imageOffsets[0] must name that
            // position for the rebased slices to line up.
            imageStream.readFully(imageData);
            imageStream.close();
        } catch (Exception e) {
        }
    }    
    
    public Image loadImage(int pos) {
         Image image = null;

        try {
            // pos must be below imageCount - 1 because the length uses the next offset. An
            // out-of-range pos, a failed load or bytes that createImage cannot decode all end in
            // the catch, and the method returns null.
            int tmpLength = imageOffsets[(pos + 1)] - this.imageOffsets[pos];

            // Offsets are rebased by imageOffsets[0] because imageData starts at that position;
            // with the example offsets, loadImage(1) decodes 250 bytes from index 250.
            image = Image.createImage(this.imageData, 
                    this.imageOffsets[pos] - this.imageOffsets[0], tmpLength);
        } catch (Exception ex) {
        }

        return image;      
    }    

    /**
     * Spawns every table entry of the stage whose spawn number matches.
     * Rows hold the spawn number, x, y, two motion values and the type;
     * types above 100 are power-ups, the rest are enemies.
     * @param stageNo stage 1 to 4
     * @param spawnNo spawn number to match
     */
    public void addSpawns(int stageNo, int spawnNo) {
        // Stages outside 1 to 4 match no case and spawn nothing. Each case scans its table from
        // row 0 until it reaches a row whose spawn number is 0. Every matching row before that
        // terminator is spawned wherever it sits, and rows after it are never read.
        switch (stageNo) {
        case 1:
            // k is declared in the first case but is in scope for the whole switch block, so the
            // later cases only reset it.
            int k = 0;

            while (stageSpawnTable1[k][0] != 0) {
                if (stageSpawnTable1[k][0] == spawnNo) {

                    // power-up
                    if (stageSpawnTable1[k][5] > 100) {
                        // A power-up takes the first of 3 slots whose kind is 0; when all 3 are
                        // busy, the row is dropped.
                        for (int i = 0; i < 3; i++) {
                            if (GameCanvas.powerUps[i][0] != 0)
                                continue;
                            // The kind is the type minus 100, so types 101 to 105 become kinds 1
                            // to 5.
                            GameCanvas.powerUps[i][0] = stageSpawnTable1[k][5] - 100;
                            // Shift binds looser than * and /, so the table value is scaled first
                            // and then multiplied by 1024. For x 20: 20 * 176 / 128 = 27 by
                            // integer division, then 27648.
                            GameCanvas.powerUps[i][1] = stageSpawnTable1[k][1] * 176 / 128 << 10;
                            // For y -10: -2040 / 128 = -15, because Java division truncates toward
                            // zero, giving -15360. For y 138: 219, giving 224256.
                            GameCanvas.powerUps[i][2] = stageSpawnTable1[k][2] * 204 / 128 << 10;
                            // Scaled by 1.5 in integer math: 3000 becomes 4500 and 2500 becomes
                            // 3750.
                            GameCanvas.powerUps[i][3] = stageSpawnTable1[k][3] * 3 / 2;
                            // Copied unchanged, for example 150 or 30.
                            GameCanvas.powerUps[i][4] = stageSpawnTable1[k][4];
                            break;
                        }

                    }

                    // enemy
                    else {
                        // An enemy takes the first of 12 slots whose type is 0, with the same
                        // coordinate scaling as power-ups; if all 12 are busy, the row is lost.
                        for (int j = 0; j < 12; j++) {
                            if (GameCanvas.enemies[j][0] != 0)
                                continue;
                            GameCanvas.enemies[j][0] = stageSpawnTable1[k][5];
                            GameCanvas.enemies[j][1] = stageSpawnTable1[k][1] * 176 / 128 << 10;
                            GameCanvas.enemies[j][2] = stageSpawnTable1[k][2] * 204 / 128 << 10;
                            GameCanvas.enemies[j][3] = stageSpawnTable1[k][3] * 3 / 2;
                            GameCanvas.enemies[j][4] = stageSpawnTable1[k][4];

                            // Hit points depend on both the type and the stage; in stage 1, the
                            // final row's type 11 gets 200.
                            GameCanvas.enemies[j][5] = this.computeHitPoints(
                                    stageSpawnTable1[k][5], stageNo);
                            break;
                        }
                    }
                }
                // k advances even after a match, so rows sharing one spawn number all spawn in the
                // same call; for example, spawn 3 in stage 1 has two rows.
                k++;
            }
            break;
        case 2:
            // Stage 2 repeats the stage 1 scan on its own table.
            k = 0;
            while (stageSpawnTable2[k][0] != 0) {
                if (stageSpawnTable2[k][0] == spawnNo) {
                    // power-up
                    if (stageSpawnTable2[k][5] > 100) {
                        for (int i = 0; i < 3; i++) {
                            if (GameCanvas.powerUps[i][0] != 0)
                                continue;
                            GameCanvas.powerUps[i][0] = stageSpawnTable2[k][5] - 100;
                            GameCanvas.powerUps[i][1] = stageSpawnTable2[k][1] * 176 / 128 << 10;
                            GameCanvas.powerUps[i][2] = stageSpawnTable2[k][2] * 204 / 128 << 10;
                            GameCanvas.powerUps[i][3] = stageSpawnTable2[k][3] * 3 / 2;
                            GameCanvas.powerUps[i][4] = stageSpawnTable2[k][4];
                            break;
                        }

                    }
                    // enemy
                    else {
                        for (int j = 0; j < 12; j++) {
                            if (GameCanvas.enemies[j][0] != 0)
                                continue;
                            GameCanvas.enemies[j][0] = stageSpawnTable2[k][5];
                            GameCanvas.enemies[j][1] = stageSpawnTable2[k][1] * 176 / 128 << 10;
                            GameCanvas.enemies[j][2] = stageSpawnTable2[k][2] * 204 / 128 << 10;
                            GameCanvas.enemies[j][3] = stageSpawnTable2[k][3] * 3 / 2;
                            GameCanvas.enemies[j][4] = stageSpawnTable2[k][4];

                            GameCanvas.enemies[j][5] = this.computeHitPoints(
                                    stageSpawnTable2[k][5], stageNo);
                            break;
                        }
                    }
                }
                k++;
            }
            break;
        case 3:
            // Stage 3 repeats the same scan on its own table.
            k = 0;
            while (stageSpawnTable3[k][0] != 0) {
                if (stageSpawnTable3[k][0] == spawnNo) {
                    // power-up
                    if (stageSpawnTable3[k][5] > 100) {
                        for (int i = 0; i < 3; i++) {
                            if (GameCanvas.powerUps[i][0] != 0)
                                continue;
                            GameCanvas.powerUps[i][0] = stageSpawnTable3[k][5] - 100;
                            GameCanvas.powerUps[i][1] = stageSpawnTable3[k][1] * 176 / 128 << 10;
                            GameCanvas.powerUps[i][2] = stageSpawnTable3[k][2] * 204 / 128 << 10;
                            GameCanvas.powerUps[i][3] = stageSpawnTable3[k][3] * 3 / 2;
                            GameCanvas.powerUps[i][4] = stageSpawnTable3[k][4];
                            break;
                        }

                    }
                    // enemy
                    else {
                        for (int j = 0; j < 12; j++) {
                            if (GameCanvas.enemies[j][0] != 0)
                                continue;
                            GameCanvas.enemies[j][0] = stageSpawnTable3[k][5];
                            GameCanvas.enemies[j][1] = stageSpawnTable3[k][1] * 176 / 128 << 10;
                            GameCanvas.enemies[j][2] = stageSpawnTable3[k][2] * 204 / 128 << 10;
                            GameCanvas.enemies[j][3] = stageSpawnTable3[k][3] * 3 / 2;
                            GameCanvas.enemies[j][4] = stageSpawnTable3[k][4];

                            GameCanvas.enemies[j][5] = this.computeHitPoints(
                                    stageSpawnTable3[k][5], stageNo);
                            break;
                        }
                    }
                }
                k++;
            }
            break;
        case 4:
            // Stage 4 repeats the same scan; its table has three rows each for spawns 51, 53, 55
            // and 56.
            k = 0;
            while (stageSpawnTable4[k][0] != 0) {
                if (stageSpawnTable4[k][0] == spawnNo) {
                    // power-up
                    if (stageSpawnTable4[k][5] > 100) {
                        for (int i = 0; i < 3; i++) {
                            if (GameCanvas.powerUps[i][0] != 0)
                                continue;
                            GameCanvas.powerUps[i][0] = stageSpawnTable4[k][5] - 100;
                            GameCanvas.powerUps[i][1] = stageSpawnTable4[k][1] * 176 / 128 << 10;
                            GameCanvas.powerUps[i][2] = stageSpawnTable4[k][2] * 204 / 128 << 10;
                            GameCanvas.powerUps[i][3] = stageSpawnTable4[k][3] * 3 / 2;
                            GameCanvas.powerUps[i][4] = stageSpawnTable4[k][4];
                            break;
                        }

                    }
                    // enemy
                    else {
                        for (int j = 0; j < 12; j++) {
                            if (GameCanvas.enemies[j][0] != 0)
                                continue;
                            GameCanvas.enemies[j][0] = stageSpawnTable4[k][5];
                            GameCanvas.enemies[j][1] = stageSpawnTable4[k][1] * 176 / 128 << 10;
                            GameCanvas.enemies[j][2] = stageSpawnTable4[k][2] * 204 / 128 << 10;
                            GameCanvas.enemies[j][3] = stageSpawnTable4[k][3] * 3 / 2;
                            GameCanvas.enemies[j][4] = stageSpawnTable4[k][4];

                            // In stage 4, the final row's type 14 gets 4 * 10 * 20 = 800 hit
                            // points.
                            GameCanvas.enemies[j][5] = this.computeHitPoints(
                                    stageSpawnTable4[k][5], stageNo);
                            break;
                        }
                    }
                }
                k++;
            }
            break;
        }
    }
    
    private int computeHitPoints(int type, int stage) {
        // Types 3 and below scale with both stage and type: stage 2, type 3 gives 6.
        if (type <= 3)
            return stage * type;
        // Types 4 and 5 get the stage number, from 1 in stage 1 to 4 in stage 4.
        if (type == 4 || type == 5)
            return stage;
        // Type 6 gets 1 on every stage.
        if (type == 6)
            return 1;
        // Every other type, such as 11 to 14 in each table's last row, gets stage * 200: 200 in
        // stage 1 and 800 in stage 4.
        return stage * 10 * 20;
    }     
}
