package aircraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TitleTest extends Emu {
	@Test
	public void anyKeyOnTheTitleOpensTheMainMenu() {
		waitFor("the title screen", () -> num(menu, "state") == 1);
		// A soft key works too: any key opens the menu.
		key(SOFT2);
		waitFor("the main menu", () -> num(menu, "state") == 2);
		// The cursor starts on the first entry.
		assertEquals(0, num(menu, "menuCursor"));
		// Sound starts on.
		assertEquals("开始战斗游戏帮助音效 开退出游戏", get(menu, "menuText").toString());
		// the menu's black box, and the cursor's life icons beside the first entry
		waitFor("the menu drawn", () -> pixel(5, 150) == 0 && pixel(48, 108) == 0x00FF00 && pixel(128, 108) == 0x00FF00);
	}
}
