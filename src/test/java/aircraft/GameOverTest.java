/*
 * Plays the last life away on stage 2. A kill scores 110, and an enemy bullet on the player then
 * ends the game with lives 0 and stageCleared set. The game goes back to the main menu, and the
 * next start must reset stage, lives and score.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameOverTest extends Emu {
	@Test
	public void lastLifeLostEndsTheGameAndTheNextStartsFresh() {
		startGame();
		calm();
		set(game, "lives", 1);
		set(game, "stage", 2);
		// A still kind-1 enemy with one hit point, straight above the player in its line of fire.
		put(enemies(), 0, 1, num(game, "playerX"), num(game, "playerY") - (60 << 10), 0, 90, 1);
		waitFor("a kill", () -> num(game, "score") == 110);
		put(enemyBullets(), 0, 1, num(game, "playerX"), num(game, "playerY"), 0, 90);
		waitFor("游戏结束", () -> num(game, "lives") == 0 && (Boolean) get(game, "stageCleared"));
		assertEquals(110, num(game, "score"));
		waitFor("the main menu", () -> current() == menu && num(menu, "state") == 2);

		key(SELECT);
		waitFor("a new game", () -> current() == game);
		assertEquals(1, num(game, "stage"));
		assertEquals(3, num(game, "lives"));
		assertEquals(0, num(game, "score"));
		assertEquals(true, get(game, "loading"));
	}
}
