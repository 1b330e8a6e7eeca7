/*
 * Drives the main menu through GameTest's helpers and checks the game's fields right after each
 * input. Each test starts from a fresh menu. Key presses and taps take effect inside the helper
 * call, so the next assertion can read the state straight away. frames is used where a scroll or
 * slide has to settle before a tap that depends on positions.
 */
package com.RenveRex.BlockmanWorlds;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;

// The menu, the quest box, the credits, quitting, F1 and F2.
public class MenuTest extends GameTest{
	// The y of a menu row once the scroll has settled: row 1 sits under the Classic header.
	int rowY(int row){
		frames(40);
		// The list is centred on half the screen height, moved by the current scroll, with 42
		// pixels per row: with g_jscrh 480 and a scroll of 0, row 2 lands at 240+84=324.
		return (int)(bb_.g_jscrh*0.5f+game.m_MenuScroll)+42*row;
	}

	@Test
	public void selectionMovesByKeysAndTapsLockedRowsStayLockedDragScrollsStartBegins(){
		startToMenu();
		// unlockPaths runs before the moves so that rows 2 to 4 can be reached, while row 5 still
		// stays out of reach below.
		unlockPaths();
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(2,game.m_MenuSelect);
		// the move sound on the next of the cycling channels, at the rate, volume and pan the menu sets
		assertEquals(2,game.m_LChan);
		assertNotEquals(0,bb_audio.g_stream[2]);
		assertEquals(1.0f,bb_audio.g_rate[2],0);
		assertEquals(1.0f,bb_audio.g_volume[2],0);
		assertEquals(0.0f,bb_audio.g_pan[2],0);
		press(KeyEvent.KEYCODE_S);
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(4,game.m_MenuSelect);
		press(KeyEvent.KEYCODE_W);
		assertEquals(3,game.m_MenuSelect);
		// A tap one row below row 5 aims past the open rows, so the selection has to stay under 5.
		tap(100,rowY(5)+42);
		assertTrue(game.m_MenuSelect<5);
		tap(100,rowY(2));
		assertEquals(2,game.m_MenuSelect);
		// The finger climbs 80 pixels in steps of 20, one update apart, so the scroll aim has to
		// fall by more than half of that drag.
		float aim=game.m_MenuScrollAim;
		touch(MotionEvent.ACTION_DOWN,300,300);
		for(int y=280;y>=220;y-=20){
			frames(1);
			touch(MotionEvent.ACTION_MOVE,300,y);
		}
		touch(MotionEvent.ACTION_UP,300,220);
		frames(2);
		assertTrue(game.m_MenuScrollAim<aim-40);
		assertEquals(1,game.m_GameMode);
		// The tap at 570,432 starts the selected row: game type 2 at level 1, in mode 10.
		tap(570,432);
		assertEquals(10,game.m_GameMode);
		assertEquals(2,game.m_GameType);
		assertEquals(1,game.m_Level);
	}

	@Test
	public void questBoxPagesAndPicksAndStartsOnlyOpenLevels(){
		startToMenu();
		for(int i=0;i<15;i++){
			game.m_QuestSc[i]=100;
		}
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(1,game.m_QuestOn);
		assertEquals(1,game.m_QuestPage);
		assertEquals(5,game.m_QuestPick);
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0,game.m_QuestPage);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1,game.m_QuestPage);
		// level 16 lies past the top level: neither a key nor a tap picks it
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(5,game.m_QuestPick);
		frames(40);
		tap(320,game.m_QuestYScr+7*72+32);
		assertEquals(5,game.m_QuestPick);
		assertEquals(1,game.m_GameMode);
		press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(4,game.m_QuestPick);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(10,game.m_GameMode);
		assertEquals(1,game.m_GameType);
		assertEquals(14,game.m_Level);
	}

	@Test
	public void creditsOpenFromTheMenuAndCloseOnATapOrAKey(){
		startToMenu();
		press(KeyEvent.KEYCODE_N);
		assertEquals(1,game.m_CreditsOn);
		frames(30);
		assertEquals(30,game.m_CreditsIn);
		tap(320,240);
		assertEquals(0,game.m_CreditsOn);
		frames(40);
		tap(570,32);
		assertEquals(1,game.m_CreditsOn);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals(0,game.m_CreditsOn);
		assertEquals(1,game.m_GameMode);
	}

	@Test
	public void backOrEscapeOnTheMenuQuits(){
		startToMenu();
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
		startToMenu();
		press(KeyEvent.KEYCODE_ESCAPE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void f1TogglesTheDebugTextAndF2ScreenshotMode(){
		startToMenu();
		press(KeyEvent.KEYCODE_F1);
		assertEquals(1,bb_.g_DebugMode);
		assertEquals(Color.WHITE,activity.m_screen.getPixel(20,470));
		press(KeyEvent.KEYCODE_F1);
		assertEquals(0,bb_.g_DebugMode);
		assertNotEquals(Color.WHITE,activity.m_screen.getPixel(20,470));
		press(KeyEvent.KEYCODE_F2);
		assertEquals(1,game.m_ScreenshotMode);
	}
}
