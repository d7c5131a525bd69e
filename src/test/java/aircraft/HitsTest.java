package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HitsTest extends Emu {
	@Test
	public void hitsScoreAndKillAndThePlayerLosesLives() {
		startGame();
		calm();
		int x = num(game, "playerX"), y = num(game, "playerY");
		// a still enemy of kind 2 with two hit points in the line of fire
		put(enemies(), 0, 2, x, y - (60 << 10), 0, 90, 2);
		waitFor("the first hit", () -> num(game, "score") == 10);
		// Column 5 holds the hit points left.
		assertEquals(1, enemies()[0][5]);
		waitFor("the kill", () -> enemies()[0][0] == 0);
		// Two hits of 10, and 200 for killing kind 2.
		assertEquals(10 + 10 + 200, num(game, "score"));

		// a ram, beside the line of fire
		put(enemies(), 1, 6, x + (8 << 10), y, 0, 90, 1);
		waitFor("a life lost to the ram", () -> num(game, "lives") == 2);
		// The ram's slot is freed when it hits.
		assertEquals(0, enemies()[1][0]);
		// A lost life flies the player in again.
		assertEquals(true, get(game, "flyingIn"));
		waitFor("the player flying in again", () -> !(Boolean) get(game, "flyingIn"));

		// an enemy bullet
		put(enemyBullets(), 0, 1, num(game, "playerX"), num(game, "playerY"), 0, 90);
		waitFor("a life lost to the bullet", () -> num(game, "lives") == 1);
		assertEquals(0, enemyBullets()[0][0]);

		// another, while every effect slot is busy
		waitFor("the player flying in again", () -> !(Boolean) get(game, "flyingIn"));
		// Every effect slot is filled, so none is free when the bullet hits.
		for (int slot = 0; slot < 10; slot++) put((int[][]) get(game, "effects"), slot, 1, 0, 0, 1 << 20);
		put(enemyBullets(), 0, 1, num(game, "playerX"), num(game, "playerY"), 0, 90);
		// The life is lost even when no effect can start.
		waitFor("a life lost with no free effect slot", () -> num(game, "lives") == 0);
	}
}
