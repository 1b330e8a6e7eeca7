/*
 * Checks the pause menu, the options box, suspend and resume, and the iCade letter mapping, all
 * inside a level started by startPathA. Changed options reach the store only through a later save
 * that runs over many updates. That is why frames runs before saved() is read.
 */
package com.RenveRex.BlockmanWorlds;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

// The pause menu, the options, suspend and resume, iCade.
public class PauseTest extends GameTest{
	@Test
	public void pauseMenuOpensFromBackAndTheButtonResumesQuitsAndTheCogOpensOptions(){
		// Robolectric's media player needs info for each source; a 600000 ms length keeps the tune
		// playing until game over stops it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000,0));
		startPathA();
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(1,game.m_Paused);
		press(KeyEvent.KEYCODE_ENTER);
		// The 20 updates let the pause box close before the tap at 16,16 opens it again.
		frames(20);
		assertEquals(0,game.m_Paused);
		tap(16,16);
		assertEquals(1,game.m_Paused);
		frames(20);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(1,game.m_OptionsOn);
		frames(30);
		press(KeyEvent.KEYCODE_ESCAPE);
		assertEquals(0,game.m_OptionsOn);
		// the box takes the keys until it has slid out
		frames(30);
		// The highlight starts on the cog at 1, so two lefts go to 0 and then -1, the quit button;
		// Enter there ends the game.
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(-1,game.m_PausedMenu);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(1,game.m_EndofGame);
		assertNotNull(bb_audio.g_music);
		// game over stops the tune through the game's music player
		frames(100);
		assertEquals(1,game.m_GameMode);
		assertNull(bb_audio.g_music);
	}

	@Test
	public void optionsCycleTheSoundToggleTouchscreenAndICadeAndBackSaves(){
		startPathA();
		openOptions();
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		// Each Enter steps the sound setting up by one and wraps from 3 to 0.
		for(int sound : new int[]{2,3,0}){
			press(KeyEvent.KEYCODE_ENTER);
			assertEquals(sound,game.m_Set[5]);
		}
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(1,game.m_Set[15]);
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		press(KeyEvent.KEYCODE_ENTER);
		// Turning iCade on also sets bb_input.g_keyboard, and a second Enter on the same row turns
		// iCade off.
		assertEquals(1,bb_.g_iCadeControls);
		assertTrue(bb_input.g_keyboard);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(0,bb_.g_iCadeControls);
		press(KeyEvent.KEYCODE_ESCAPE);
		assertEquals(0,game.m_OptionsOn);
		// Closing the options starts a save, and after 101 updates field 5 holds the sound and
		// field 15 the touchscreen toggle.
		frames(101);
		assertEquals("0",saved()[5]);
		assertEquals("1",saved()[15]);
	}

	@Test
	public void suspendInALevelPausesAndSavesAtFiveUpdatesASecond(){
		startPathA();
		controller.pause();
		assertEquals(1,game.m_Paused);
		// Suspending drops the rate to 5 updates a second and starts a save at SaveTop 0; 100
		// updates later SaveTop is -1 and the save is complete.
		assertEquals(5,activity.m_rate);
		assertEquals(0,game.m_SaveTop);
		frames(100);
		assertEquals(-1,game.m_SaveTop);
		// The length follows the block layout: 26 settings fields, 9 badge fields, 24 tables of
		// 21, 100 blocks of 201, and one more field.
		assertEquals(26+9+24*21+100*201+1,saved().length);
		controller.resume();
		// Resuming brings back 60 updates a second but leaves the game paused.
		assertEquals(60,activity.m_rate);
		assertEquals(1,game.m_Paused);
	}

	@Test
	public void iCadeLettersPressAndReleaseTheGamesButtons(){
		startPathA();
		openOptions();
		for(int i=0;i<3;i++){
			press(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		press(KeyEvent.KEYCODE_ENTER);
		press(KeyEvent.KEYCODE_ESCAPE);
		frames(30);
		assertEquals(1,bb_.g_iCadeControls);
		// press sends the W key down and up, yet button 0 stays at 2 until E, so each iCade letter
		// is a single edge rather than a held key.
		press(KeyEvent.KEYCODE_W);
		assertEquals(2,game.m_but[0]);
		press(KeyEvent.KEYCODE_E);
		assertEquals(0,game.m_but[0]);
		// A holds left, which moves the pause menu's highlight off the cog; Q lets go
		assertEquals(1,game.m_PausedMenu);
		press(KeyEvent.KEYCODE_A);
		assertEquals(2,game.m_but[3]);
		assertEquals(0,game.m_PausedMenu);
		press(KeyEvent.KEYCODE_Q);
		assertEquals(0,game.m_but[3]);
	}
}
