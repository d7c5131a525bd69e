/*
 * Opens the pause menu with the right soft key and checks that scrolling stands still, then
 * resumes it with 继续游戏. The menu's entries are walked in order: the second turns the volume off,
 * the left soft key closes the menu, and the third, chosen with 5, ends the game.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseMenuTest extends Emu {
	private static boolean open() {
		return (Boolean) get(game, "menuOpen");
	}

	@Test
	public void pauseMenuStopsResumesSwitchesSoundAndQuits() {
		startGame();
		calm();
		key(SOFT2);
		waitFor("the pause menu", () -> open() && pixel(60, 150) == 0x0000FF);
		int scroll = num(game, "scrollY");
		sleep(500);
		assertEquals("the game stands still", scroll, num(game, "scrollY"));
		key(SELECT);
		waitFor("继续游戏", () -> !open() && num(game, "scrollY") > scroll);

		key(SOFT2, DOWN, SELECT);
		waitFor("音效 off", () -> num("unnamed.GameModel", "volume") == 0);
		key(SOFT1);
		waitFor("the left soft key closing the menu", () -> !open());
		// Closing with the left soft key also puts the cursor back on the first entry.
		assertEquals(0, num(game, "menuIndex"));

		key(SOFT2, DOWN, DOWN, '5');
		waitFor("退出游戏 ending the game", () -> num(game, "lives") == 0 && (Boolean) get(game, "stageCleared"));
		waitFor("the main menu", () -> !(Boolean) get("unnamed.MenuCanvas", "started") && current() == menu);
	}
}
