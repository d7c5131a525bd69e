package aircraft;

import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the MIDlet in MicroEmulator Headless, once a JVM (each test class has a JVM of its
 * own), and reaches its objects by reflection: they come from MicroEmulator's class loader.
 */
public abstract class Emu {
	// the arrows as MicroEmulator's default device, which the tests run on, sends them (the game
	// reads them by game action), and the raw select and soft key codes the game reads
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -20, SOFT1 = -21, SOFT2 = -22;

	/**
	 * Static, so every test in a class works on the one MIDlet that startMidlet reached.
	 */
	static Object midlet, menu, game;

	@BeforeClass
	public static void startMidlet() throws Exception {
		// A second call in the same JVM keeps the MIDlet already started instead of starting
		// another.
		if (midlet != null) return;
		// The MIDlet is loaded from target/classes, so the main classes must be built before the
		// tests run.
		Headless.main(new String[] {"--appclasspath", "target/classes", "aircraft.AIRCRAFTMIDlet1"});
		midlet = MIDletBridge.getCurrentMIDlet();
		Object loop = get(midlet, "mainThread");
		menu = get(loop, "splashCanvas");
		game = get(loop, "gameCanvas");
	}

	/** The field of an object, or the static field of the MIDlet's class of that full name. */
	static Object get(Object o, String name) {
		try {
			// A String names a class; its static field is read with null as the receiver.
			return field(o, name).get(o instanceof String ? null : o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int num(Object o, String name) {
		// The cast fails on a field that is not an int.
		return (Integer) get(o, name);
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o instanceof String ? null : o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Calls a public method of the MIDlet's object by name. */
	static Object call(Object o, String method, Object... args) {
		// The first public method with that name and argument count is taken; overloads of equal
		// count are not told apart.
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				try {
					return m.invoke(o, args);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError("no method " + method);
	}

	private static Field field(Object o, String name) throws ReflectiveOperationException {
		// Classes go through the MIDlet's loader: the test's own loader would give a second copy
		// with its own static fields.
		Class<?> c = o instanceof String ? midlet.getClass().getClassLoader().loadClass((String) o) : o.getClass();
		// Only fields declared on that exact class are found, not inherited ones.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void press(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
	}

	static void release(int code) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
	}

	static void key(int... codes) {
		for (int code : codes) {
			// Each code is pressed and released at once, one full tap after another.
			press(code);
			release(code);
		}
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// A 15 second limit; fail throws, which ends the loop.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen's pixel as RGB, or -1 before the first paint. */
	static int pixel(int x, int y) {
		J2SEMutableImage image = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		// The alpha byte is masked off, so colours compare as 0xRRGGBB.
		return image == null ? -1 : ((BufferedImage) image.getImage()).getRGB(x, y) & 0xFFFFFF;
	}

	static Object current() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}

	/** From the start, or from the end of a game, to the main menu. */
	static void toMenu() {
		// The current display must be the menu too, which skips the game screen still showing
		// after a game.
		waitFor("the title screen or the menu", () -> num(menu, "state") >= 1 && current() == menu);
		// Any key leaves the title screen (state 1); '7' is one of them.
		if (num(menu, "state") == 1) key('7');
		waitFor("the main menu", () -> num(menu, "state") == 2);
	}

	/** 开始战斗, then past the loading screen and the stage title, the player flown in. */
	static void startGame() {
		toMenu();
		key(SELECT);
		waitFor("the stage", () -> !(Boolean) get(game, "loading") && !(Boolean) get(game, "showStageTitle")
				&& !(Boolean) get(game, "flyingIn"));
	}

	/** No more waves (scrollY off the wave steps) and no enemies or enemy bullets left. */
	static void calm() {
		set(game, "scrollY", 1);
		// Column 0 holds the kind; 0 marks a free slot.
		for (int[] row : enemies()) row[0] = 0;
		for (int[] row : enemyBullets()) row[0] = 0;
	}

	static int[][] enemies() {
		// enemies is a static field, so it is read through the class name; enemyBullets belongs to
		// the game object.
		return (int[][]) get("unnamed.GameCanvas", "enemies");
	}

	static int[][] enemyBullets() {
		return (int[][]) get(game, "enemyBullets");
	}

	static int[][] powerUps() {
		return (int[][]) get("unnamed.GameCanvas", "powerUps");
	}

	static Object model() {
		return get("unnamed.MenuCanvas", "model");
	}

	/** Fills a slot of one of the game's tables, its kind in column 0 last. */
	static void put(int[][] table, int slot, int... values) {
		// The kind goes in last, so the game's own thread never sees a used slot with old values.
		for (int i = values.length - 1; i >= 0; i--) table[slot][i] = values[i];
	}
}
