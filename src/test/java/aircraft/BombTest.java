/*
 * Places two enemy bullets and presses 0. The test waits for the bomb count to drop by one and for
 * both slots to empty. With no bombs left, the same key must leave a new bullet in place.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BombTest extends Emu {
	@Test
	public void bombClearsEnemyBulletsUntilNoneAreLeft() {
		startGame();
		calm();
		int[][] bullets = enemyBullets();
		int bombs = num(game, "bombs");
		put(bullets, 3, 1, 20 << 10, 20 << 10, 0, 90);
		put(bullets, 4, 2, 150 << 10, 40 << 10, 0, 90);
		key('0');
		waitFor("the bomb", () -> num(game, "bombs") == bombs - 1);
		waitFor("the bullets cleared", () -> bullets[3][0] == 0 && bullets[4][0] == 0);

		set(game, "bombs", 0);
		put(bullets, 3, 1, 20 << 10, 20 << 10, 0, 90);
		key('0');
		// A fixed wait, since a key that does nothing gives no change to wait for.
		sleep(500);
		assertEquals(0, num(game, "bombs"));
		assertEquals("no bomb: the bullet stays", 1, bullets[3][0]);
	}
}
