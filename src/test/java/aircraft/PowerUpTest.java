/*
 * Picks up power-up kinds 2 to 5 in turn, each worth 500 points. Kinds 2, 3 and 4 set weaponType
 * to their own kind and raise sideGunLevel by one, up to 2. Kind 5 adds a life and leaves the
 * weapon as it was.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PowerUpTest extends Emu {
	/**
	 * Drops the power-up on the player's position and waits for its slot to clear. The pickup is
	 * read from the score changing by exactly 500.
	 */
	private static void take(int kind) {
		int score = num(game, "score");
		int[][] powerUps = powerUps();
		put(powerUps, 0, kind, num(game, "playerX"), num(game, "playerY"), 0, 90);
		waitFor("power-up " + kind + " taken", () -> powerUps[0][0] == 0);
		assertEquals(score + 500, num(game, "score"));
	}

	@Test
	public void powerUpsSwitchWeaponRaiseSideGunsAndAddLives() {
		startGame();
		calm();
		take(2);
		assertEquals(2, num(game, "weaponType"));
		assertEquals(1, num(game, "sideGunLevel"));
		take(3);
		assertEquals(3, num(game, "weaponType"));
		assertEquals(2, num(game, "sideGunLevel"));
		take(4);
		assertEquals(4, num(game, "weaponType"));
		assertEquals("side guns stop at 2", 2, num(game, "sideGunLevel"));
		take(5);
		assertEquals(4, num(game, "lives"));
		assertEquals(4, num(game, "weaponType"));
	}
}
