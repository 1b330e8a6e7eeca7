/*
 * Each test drives a session through GameTest's helpers and checks c_MyApp fields, the saved
 * state, the rendered buffer and bb_audio's player. States that would take long to reach by play
 * are set directly: friends are moved onto the player, trap places walls and lives are forced. The
 * frame counts leave room for the game's animations to run before each check.
 */
package com.RenveRex.BlockmanWorlds;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

// A level, dying, the music and the on-screen pad.
public class LevelTest extends GameTest{
	void hold(int code,int n){
		key(KeyEvent.ACTION_DOWN,code);
		frames(n);
		key(KeyEvent.ACTION_UP,code);
		frames(12);
	}
	// The four friends come to the player, then the home flag.
	void collectFriendsAndGoHome(){
		for(int n=0;n<=3;n++){
			// Friend n's position is in plr[80+5n] and plr[81+5n]; afterwards plr[79] counts the
			// four friends.
			game.m_plr[80+n*5]=game.m_plr[1];
			game.m_plr[81+n*5]=game.m_plr[2];
		}
		frames(2);
		assertEquals(4,game.m_plr[79],0);
		// The home flag at plr[98], plr[99] takes the player's position, and 130 frames let the
		// level end.
		game.m_plr[98]=game.m_plr[1];
		game.m_plr[99]=game.m_plr[2];
		frames(130);
	}
	boolean screenHas(int color){
		// Samples every other pixel in each direction, a quarter of the 640x480 buffer.
		for(int y=0;y<480;y+=2){
			for(int x=0;x<640;x+=2){
				if(activity.m_screen.getPixel(x,y)==color){
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void playerMovesEatsCollectsFriendsAndReachesTheNextLevel(){
		startPathA();
		float x=game.m_plr[1];
		int score=game.m_Score;
		hold(KeyEvent.KEYCODE_DPAD_RIGHT,25);
		assertTrue(game.m_plr[1]>x+1);
		assertTrue(game.m_Score>score);
		// the eaten floor, in the first world's colour
		assertTrue(screenHas(Color.rgb(0,80,180)));
		collectFriendsAndGoHome();
		assertEquals(2,game.m_Level);
		assertEquals(0,game.m_LevFin);
	}

	@Test
	public void aDragAndAGamepadStickMoveThePlayer(){
		startPathA();
		float x=game.m_plr[1];
		touch(MotionEvent.ACTION_DOWN,300,300);
		frames(1);
		touch(MotionEvent.ACTION_MOVE,380,300);
		frames(12);
		touch(MotionEvent.ACTION_UP,380,300);
		frames(12);
		assertTrue(game.m_plr[1]>x);
		x=game.m_plr[1];
		MotionEvent.PointerProperties[] props={new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords={new MotionEvent.PointerCoords()};
		for(float stick : new float[]{1,0}){
			coords[0].setAxisValue(MotionEvent.AXIS_X,stick);
			// Device id 7 with a joystick source reaches g_OnJoystick: the stick is pushed right
			// and then centred.
			activity.dispatchGenericMotionEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_MOVE,1,props,coords,0,0,1,1,7,0,InputDevice.SOURCE_JOYSTICK,0));
			frames(12);
		}
		assertTrue(game.m_plr[1]>x);
		// a d-pad that comes as keys stays held while the stick moves
		x=game.m_plr[1];
		activity.dispatchKeyEvent(new KeyEvent(0,0,KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_RIGHT,0,0,7,0,0,InputDevice.SOURCE_GAMEPAD));
		frames(2);
		// The stick moves but the hat stays at 0, so g_OnJoystick leaves button 10 down.
		coords[0].setAxisValue(MotionEvent.AXIS_X,0.1f);
		activity.dispatchGenericMotionEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_MOVE,1,props,coords,0,0,1,1,7,0,InputDevice.SOURCE_JOYSTICK,0));
		frames(23);
		assertTrue(game.m_plr[1]>x+1);
	}

	@Test
	public void aQuestLevelCompleteKeepsItsScoreThenNext(){
		startQuest();
		assertEquals(0,game.m_Level);
		collectFriendsAndGoHome();
		// After completion the field reads 121, while a death in a quest gives -121 in the next
		// test.
		assertEquals(121,game.m_LevFin);
		assertTrue(game.m_Score>0);
		assertEquals(game.m_Score,game.m_QuestSc[0]);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1,game.m_Level);
		assertEquals(0,game.m_LevFin);
	}

	@Test
	public void dyingLosesALifeAndGameOverFillsTheTopAndLastTables(){
		startPathA();
		assertEquals(3,game.m_Lives);
		trap();
		frames(130);
		assertEquals(2,game.m_Lives);
		assertEquals(0,game.m_LevFin);
		waitLanded();
		int score=game.m_Score;
		// With one life left, the next death ends the game.
		game.m_Lives=1;
		trap();
		frames(130);
		assertEquals(1,game.m_EndofGame);
		frames(100);
		assertEquals(1,game.m_GameMode);
		assertEquals(score,game.m_High[10]);
		assertEquals(score,game.m_High[250]);
		frames(101);
		// Path A's table is the second block of ten score pairs in the save
		String[] saved=saved();
		assertEquals(String.valueOf(score),saved[26+9+21]);
		assertEquals(String.valueOf(score),saved[26+9+21+1]);
	}

	@Test
	public void dyingInAQuestOffersRetryHelpAndMenu(){
		startQuest();
		trap();
		frames(130);
		assertEquals(-121,game.m_LevFin);
		// Left retries, leaving one life. Later, right turns on m_NightVision and up returns to
		// the menu, game mode 1.
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(1,game.m_Lives);
		assertEquals(0,game.m_LevFin);
		waitLanded();
		// With no lives left, a death still offers the same choices.
		game.m_Lives=0;
		trap();
		frames(130);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1,game.m_NightVision);
		assertEquals(0,game.m_LevFin);
		waitLanded();
		trap();
		frames(130);
		press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(1,game.m_GameMode);
	}

	@Test
	public void aTunePlaysPerTheSoundSettingPausesWithTheGameAndStopsOnDeath(){
		// Robolectric's MediaPlayer needs media info for a source to prepare; a 600 s length keeps
		// the tune playing through the test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000,0));
		startPathA();
		assertTrue(bb_audio.g_music.isPlaying());
		press(KeyEvent.KEYCODE_BACK);
		assertFalse(bb_audio.g_music.isPlaying());
		press(KeyEvent.KEYCODE_ENTER);
		frames(20);
		assertTrue(bb_audio.g_music.isPlaying());
		trap();
		frames(10);
		// A death stops the tune and releases its player.
		assertNull(bb_audio.g_music);
		// sound effects only: the next level starts without its tune
		game.m_Set[5]=2;
		frames(130);
		waitLanded();
		assertEquals(1,game.m_LevStarted);
		assertNull(bb_audio.g_music);
	}

	@Test
	public void theOnScreenPadMovesThePlayerAndWhilePausedIsDraggedAndResized(){
		startToMenu();
		unlockPaths();
		// With m_Set[15] at 1, the level starts with the on-screen pad on, as the check of
		// bb_.g_OnScreenControls shows.
		game.m_Set[15]=1;
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		tap(570,432);
		waitLanded();
		assertEquals(1,bb_.g_OnScreenControls);
		float x=game.m_plr[1];
		// Holding 96,416 for 25 frames moves the player right.
		touch(MotionEvent.ACTION_DOWN,96,416);
		frames(25);
		touch(MotionEvent.ACTION_UP,96,416);
		frames(12);
		assertTrue(game.m_plr[1]>x+1);
		press(KeyEvent.KEYCODE_BACK);
		touch(MotionEvent.ACTION_DOWN,64,416);
		// A drag from 64,416 in four steps of 30 pixels up and right ends at 184,296. m_Set[10]
		// holds the new x and m_Set[11] the distance from the bottom, 480-296 = 184.
		for(int d=30;d<=120;d+=30){
			frames(1);
			touch(MotionEvent.ACTION_MOVE,64+d,416-d);
		}
		frames(1);
		touch(MotionEvent.ACTION_UP,184,296);
		frames(2);
		assertEquals(184,game.m_Set[10]);
		assertEquals(480-296,game.m_Set[11]);
		touch(MotionEvent.ACTION_DOWN,164,296);
		// The second finger comes as POINTER_DOWN with index 1 in the action. Spreading the
		// fingers from 40 to 240 apart raises m_Set[12] above 10.
		touch(MotionEvent.ACTION_POINTER_DOWN|(1<<MotionEvent.ACTION_POINTER_INDEX_SHIFT),164,296,204,296);
		for(int d=60;d<=120;d+=30){
			frames(1);
			touch(MotionEvent.ACTION_MOVE,184-d,296,184+d,296);
		}
		frames(1);
		assertTrue(game.m_Set[12]>10);
	}
}
