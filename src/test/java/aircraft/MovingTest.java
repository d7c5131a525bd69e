/*
 * Holds direction keys and checks how the player moves. Moves left, right, diagonal and down each
 * pass a threshold in the scaled coordinates, and the player stops on release. Holding left long
 * enough keeps the player on the screen, at screen x 0 to 7.
 */
package aircraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MovingTest extends Emu {
	private static int x() {
		return num(game, "playerX");
	}

	private static int y() {
		return num(game, "playerY");
	}

	@Test
	public void keysMoveThePlayerWithinTheScreen() {
		startGame();
		calm();
		int x = x(), y = y();
		press('4');
		waitFor("4 moving left", () -> x() < x - 14000);
		release('4');
		// The first sleep lets any frame still in flight finish, and the two samples 300 ms apart
		// must match.
		sleep(300);
		int stopped = x();
		sleep(300);
		assertEquals("released, it stops", stopped, x());
		assertEquals(y, y());

		press(RIGHT);
		waitFor("right moving right", () -> x() > stopped + 14000);
		release(RIGHT);
		int x1 = x();
		press('1');
		// A diagonal splits its speed between the axes, so each axis gets a lower threshold than a
		// straight move.
		waitFor("1 moving up and left", () -> x() < x1 - 8000 && y() < y - 10000);
		release('1');
		int y1 = y();
		press('8');
		waitFor("8 moving down", () -> y() > y1 + 14000);
		release('8');

		press(LEFT);
		sleep(3000); // far past the left edge
		assertTrue("stays on the screen", x() >> 10 >= 0 && x() >> 10 < 8);
		release(LEFT);
	}
}
