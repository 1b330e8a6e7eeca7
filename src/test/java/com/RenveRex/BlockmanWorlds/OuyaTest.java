/*
 * Runs the game with a Build manufacturer of OUYA, and checks the quit screen and the overscan
 * margin that this device turns on. The manufacturer is set before each test so it is already in
 * place when the game starts and reads it.
 */
package com.RenveRex.BlockmanWorlds;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

// On an OUYA console the game draws inside an overscan margin and asks before it quits.
public class OuyaTest extends GameTest{
	@Before
	public void ouya(){
		ShadowBuild.setManufacturer("OUYA");
	}

	@Test
	public void theQuitScreenReturnsOnOAndQuitsOnA(){
		startToMenu();
		assertEquals(1,bb_.g_isOuya);
		assertEquals(64.0f,bb_.g_overscan,0);
		// Escape opens mode 4 instead of quitting; A leads back to the menu, and B finishes the
		// activity.
		press(KeyEvent.KEYCODE_ESCAPE);
		assertEquals(4,game.m_GameMode);
		joy(KeyEvent.KEYCODE_BUTTON_A);
		assertEquals(1,game.m_GameMode);
		press(KeyEvent.KEYCODE_ESCAPE);
		assertEquals(4,game.m_GameMode);
		joy(KeyEvent.KEYCODE_BUTTON_B);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theOverscanSettingStepsInThePauseMenuAndTheOptions(){
		startPathA();
		joy(KeyEvent.KEYCODE_MENU);
		assertEquals(1,game.m_Paused);
		// L1 steps the overscan setting down by 16 and R1 steps it back up, and each step is
		// copied at once into g_overscan: 64, then 48, then 64.
		joy(KeyEvent.KEYCODE_BUTTON_L1);
		assertEquals(48,game.m_Set[14]);
		assertEquals(48.0f,bb_.g_overscan,0);
		// Right then Enter moves to the cog and opens the options; the 30 updates let the box
		// slide in before R1.
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_ENTER);
		frames(30);
		joy(KeyEvent.KEYCODE_BUTTON_R1);
		assertEquals(64,game.m_Set[14]);
		assertEquals(64.0f,bb_.g_overscan,0);
	}
}
