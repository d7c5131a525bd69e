package aircraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StageClearTest extends Emu {
	private static final int END = 2088960; // scrollY past the last wave

	@Test
	public void stageClearsAfterTheBossAndTheLastStageEndsTheGame() {
		startGame();
		calm();
		// the boss, still, eight hit points left, in the line of fire
		put(enemies(), 5, 11, 60 << 10, 60 << 10, 0, 180, 8);
		set(game, "scrollY", END + 1);
		sleep(500);
		assertFalse("the boss holds the stage", (Boolean) get(game, "stageCleared"));
		assertEquals(11, enemies()[5][0]);
		waitFor("恭喜过关", () -> enemies()[5][0] == 0 && (Boolean) get(game, "stageCleared"));
		// Eight hits of 10, plus 1100 for the boss.
		assertEquals(8 * 10 + 1100, num(game, "score"));
		waitFor("stage 2", () -> num(game, "stage") == 2 && !(Boolean) get(game, "loading") && pixel(5, 150) == 0x285A28);

		// stage 2's own table: its wave 24 is kind 5 (stage 1's is kind 1)
		calm();
		set(game, "scrollY", 23 * 32640);
		waitFor("stage 2's wave 24", () -> enemies()[0][0] == 5);

		set(game, "stage", 4);
		calm();
		set(game, "scrollY", END + 1);
		waitFor("恭喜通关", () -> (Boolean) get(game, "stageCleared"));
		waitFor("the main menu", () -> current() == menu && !(Boolean) get("unnamed.MenuCanvas", "started"));
		// Ending the game resets the stage to 1.
		assertEquals(1, num(game, "stage"));
	}
}
