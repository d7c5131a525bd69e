/*
 * Starts the game thread when the platform starts the MIDlet, and keeps a static reference so
 * shutdown can end the MIDlet from any class.
 */
package aircraft;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameLoop;

public class AIRCRAFTMIDlet1 extends MIDlet {
 
    public static AIRCRAFTMIDlet1 instance;
    public GameLoop mainThread; 
    private boolean started = false;

    public AIRCRAFTMIDlet1() {
        mainThread = new GameLoop(Display.getDisplay(this));
        instance = this;
    }

    public void startApp() {
        // The platform may call startApp again after a pause, and starting the same Thread twice
        // would throw.
        if(started) return;
        started = true;
        mainThread.start();
        System.out.println("app start");
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
    
    /**
    shutdown
    */
    public static void shutdown(){
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
}
