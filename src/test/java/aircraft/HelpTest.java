/*
 * Opens the help from the menu's second entry and checks its sixteen lines fill two pages. The
 * page keys must turn pages and stop at both ends. Going back must reset the page, so the help
 * reopens on page 0.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest extends Emu {
	@Test
	public void helpShowsTwoPagesTurnsAndGoesBack() {
		toMenu();
		key(DOWN, SELECT);
		waitFor("the help", () -> num(menu, "state") == 3 && pixel(1, 1) == 0xFFFF00);
		assertEquals(16, num(menu, "itemCount"));
		assertEquals(1, num(menu, "maxPageIndex"));
		assertEquals(0, num(menu, "pageIndex"));
		key(RIGHT, RIGHT, '4', LEFT, '6');
		// right stops at the last page, left at the first: 1, 1, 0, 0, then 6 turns to 1 again
		waitFor("page 2", () -> num(menu, "pageIndex") == 1);
		// From page 1, 4 and 4 stop at 0, then 6 and 6 stop at 1, so the soft key leaves from the
		// last page.
		key('4', '4', '6', '6', SOFT1);
		waitFor("back to the menu", () -> num(menu, "state") == 2);
		assertEquals(0, num(menu, "pageIndex"));
		key(DOWN, SELECT);
		waitFor("the help again", () -> num(menu, "state") == 3);
		assertEquals(0, num(menu, "pageIndex"));
	}
}
