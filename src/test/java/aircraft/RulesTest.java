/*
 * Calls the model and the game canvas directly from the main menu, with no game running. addSpawns
 * fills the enemy and power-up tables for a stage and a scroll step. angleOf maps a vector to
 * degrees, cos and sin map degrees to steps scaled by 1024, and getText returns help lines.
 */
package aircraft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules under the jobs: spawn tables and hit points, aiming, help lines. */
public class RulesTest extends Emu {
	@Test
	public void spawnsTakeTheStagesTableAndHitPointsByKindAndStage() {
		toMenu(); // no game running: the tables stay as addSpawns leaves them
		Object model = model();
		int[][] enemies = enemies(), powerUps = powerUps();
		// Stage 1, step 7 gives kind 1 with one hit point in column 5. Step 8 gives a power-up row
		// of five columns.
		call(model, "addSpawns", 1, 7);
		assertArrayEquals(new int[] {1, 110 << 10, -15 << 10, 3750, 90, 1}, enemies[0]);
		call(model, "addSpawns", 1, 8);
		assertArrayEquals(new int[] {1, 110 << 10, -15 << 10, 4500, 150}, powerUps[0]);
		call(model, "addSpawns", 2, 24);
		assertEquals(5, enemies[1][0]);
		assertEquals("kinds 4 and 5: the stage", 2, enemies[1][5]);
		call(model, "addSpawns", 3, 34);
		assertEquals(2, enemies[3][0]);
		// Kind 2 on stage 3: 3 × 2 = 6 hit points.
		assertEquals("kinds 1 to 3: stage times kind", 6, enemies[3][5]);
		call(model, "addSpawns", 3, 50);
		assertEquals("kind 6: one", 1, enemies[4][5]);
		call(model, "addSpawns", 4, 62);
		assertEquals(14, enemies[5][0]);
		// Kind 14 on stage 4: 4 × 200 = 800.
		assertEquals("bosses: 200 a stage", 800, enemies[5][5]);
		call(model, "addSpawns", 2, 8);
		assertEquals("stage 2 spawns two power-ups at 8", 2, powerUps[2][0]);
	}

	@Test
	public void aimingAnglesAndStepsPointTheRightWay() {
		toMenu();
		// Each case is dx, dy and the expected angle. The last two check that a vector almost
		// straight up or down still gives 90 or 270.
		int[][] cases = {{1024, 0, 0}, {1024, 1024, 45}, {0, 1024, 90}, {-1024, 1024, 135}, {-1024, 0, 180},
				{-1024, -1024, 225}, {0, -5, 270}, {1024, -1024, 315}, {1, 100000, 90}, {-1, -100000, 270}};
		for (int[] c : cases) assertEquals(c[2], call(game, "angleOf", c[0], c[1]));
		// Each case is an angle and its expected cos and sin times 1024. At 60°, 1024 × 0.5 = 512
		// and 1024 × 0.866 ≈ 886.8, rounded to 887.
		int[][] steps = {{0, 1024, 0}, {90, 0, 1024}, {180, -1024, 0}, {270, 0, -1024}, {60, 512, 887}};
		for (int[] s : steps) {
			assertEquals("x step at " + s[0], s[1], call(game, "cos", s[0]));
			assertEquals("y step at " + s[0], s[2], call(game, "sin", s[0]));
		}
	}

	@Test
	public void helpLinesOutsideTheTextAreEmpty() {
		toMenu();
		Object model = model();
		assertEquals("【操作】", call(model, "getText", 0));
		assertEquals("", call(model, "getText", -1));
		assertEquals("", call(model, "getText", 16));
	}
}
