/*
 * Moves the menu cursor past both ends of the four entries and opens the help with 5.
 */
package aircraft;

import org.junit.Test;

public class MenuCursorTest extends Emu {
	@Test
	public void cursorMovesOverTheFourEntriesAndStopsAtTheEnds() {
		toMenu();
		// Four downs stop at entry 3, and 2 moves one up, to 2.
		key(DOWN, DOWN, DOWN, DOWN, '2');
		waitFor("down stopping at the last entry", () -> num(menu, "menuCursor") == 2);
		waitFor("the cursor drawn on 音效", () -> pixel(48, 142) == 0x00FF00 && pixel(48, 108) == 0);
		// 8 moves down to 3, four ups stop at 0, and the last 8 gives 1.
		key('8', UP, UP, UP, UP, '8');
		waitFor("up stopping at the first entry", () -> num(menu, "menuCursor") == 1);
		key('5');
		waitFor("5 opening the help under the cursor", () -> num(menu, "state") == 3);
	}
}
