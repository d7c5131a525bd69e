package aircraft;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Emu {
	@Test
	public void exitEndsTheMidletAndShowsTheLauncher() {
		toMenu();
		// Three downs take the cursor from 开始战斗 to the fourth entry, 退出游戏.
		key(DOWN, DOWN, DOWN);
		press(SELECT); // no release: once the MIDlet has ended there is no display to take it
		waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() != midlet);
		// shutdown clears instance after notifyDestroyed has shown the launcher
		waitFor("instance cleared", () -> get("aircraft.AIRCRAFTMIDlet1", "instance") == null);
		// The launcher, not the menu, is shown.
		assertNotSame(menu, current());
	}
}
