/*
 * Follows a new game from the menu to play: the black loading screen, the stage title on stage 1's
 * background, scrolling, the fly-in from below, the first wave's enemy and the player's first
 * bullets.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameStartTest extends Emu {
	@Test
	public void startLoadsStageOneAndPlays() {
		toMenu();
		key(SELECT);
		// pixel gives -1 before any paint, so 0 here means the black loading screen has actually
		// been drawn.
		waitFor("the loading screen", () -> (Boolean) get(game, "loading") && current() == game && pixel(5, 5) == 0);
		waitFor("the stage title", () -> !(Boolean) get(game, "loading") && (Boolean) get(game, "showStageTitle"));
		assertEquals(1, num(game, "stage"));
		waitFor("stage 1's background", () -> pixel(5, 150) == 0x203C78);
		int scroll = num(game, "scrollY");
		waitFor("the stage scrolling", () -> num(game, "scrollY") > scroll);
		// the player flies in from below
		waitFor("the fly-in", () -> !(Boolean) get(game, "flyingIn") && num(game, "playerY") >> 10 < 186);
		// stage 1's first wave: kind 1 at x 20 of 128
		waitFor("the first enemy", () -> enemies()[0][0] == 1 && enemies()[0][1] == 27 << 10);
		waitFor("the player's bullets", () -> ((int[][]) get(game, "playerBullets"))[0][0] == 1);
	}
}
