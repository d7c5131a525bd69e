/*
 * Turns sound off from the menu's third entry and checks the volume reads 0 and the entry reads 音效
 * 关. With sound off, playBgm, playCrackSound and playTreasureSound must start no player, and the
 * menu's own frames must not restart the music. Pressing 5 turns sound back on, the menu restarts
 * the music, and a crack sound plays again.
 */
package aircraft;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest extends Emu {
	private static Player player(String name) {
		return (Player) get(model(), name);
	}

	@Test
	public void soundSwitchFlipsVolumeAndNoPlayerStartsWhileOff() throws Exception {
		toMenu();
		waitFor("the music started by the menu", () -> player("bgmPlayer").getState() == Player.STARTED);
		key(DOWN, DOWN, SELECT);
		waitFor("sound off", () -> num("unnamed.GameModel", "volume") == 0);
		waitFor("音效 关", () -> get(menu, "menuText").toString().equals("开始战斗游戏帮助音效 关退出游戏"));
		// A stopped player goes back to PREFETCHED, so any restart would show up as STARTED.
		player("bgmPlayer").stop(); // the music ends
		// States before the calls, so the asserts below catch any change the calls make.
		int crack = player("crackPlayer").getState(), treasure = player("treasurePlayer").getState();
		call(model(), "playBgm");
		call(model(), "playCrackSound");
		call(model(), "playTreasureSound");
		sleep(300); // menu frames, each calling playBgmIfIdle
		assertEquals(Player.PREFETCHED, player("bgmPlayer").getState());
		assertEquals(crack, player("crackPlayer").getState());
		assertEquals(treasure, player("treasurePlayer").getState());

		// The cursor is still on 音效, so 5 selects it again.
		key('5');
		waitFor("sound on", () -> num("unnamed.GameModel", "volume") == 255);
		waitFor("音效 开", () -> get(menu, "menuText").toString().equals("开始战斗游戏帮助音效 开退出游戏"));
		waitFor("the menu starting the music again", () -> player("bgmPlayer").getState() == Player.STARTED);
		call(model(), "playCrackSound");
		assertEquals(Player.STARTED, player("crackPlayer").getState());
	}
}
