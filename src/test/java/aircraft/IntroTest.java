/*
 * Waits for the intro's image, then for the title screen and its menu background colour in two
 * places.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntroTest extends Emu {
	@Test
	public void introPlaysAndReachesTheTitleScreen() {
		waitFor("the intro's right image", () -> pixel(80, 120) == 0x30B030);
		waitFor("the title screen", () -> num(menu, "state") == 1);
		waitFor("the menu background", () -> pixel(5, 5) == 0x007878);
		assertEquals(0x007878, pixel(170, 60));
	}
}
