/*
 * Pins down rules that the rest of play depends on. These are the high-score tables, seeded level
 * building, text layout, the input mapping, touch scaling, image drawing and the handling of
 * missing assets. Most tests call the game's methods directly on a game brought to the menu,
 * instead of going through play.
 */
package com.RenveRex.BlockmanWorlds;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.annotation.Config;

// The rules that play rests on.
public class RulesTest extends GameTest{
	@Test
	public void aScoreEntersTheTopTableOnlyAboveAnEntryAndAlwaysHeadsTheLastTable(){
		// Game type 2 uses High[10..19] as its table, and the last table is High[250..259]. A
		// score of 90 goes in beside the existing 90 and pushes 10 off the end. The last table
		// always takes the score at its head and shifts the rest down, dropping its tenth entry.
		startToMenu();
		game.m_GameType=2;
		for(int n=0;n<10;n++){
			game.m_High[10+n]=100-n*10;
			game.m_High[250+n]=n+1;
		}
		game.m_Score=90;
		game.p_LoadMenu();
		assertArrayEquals(new int[]{100,90,90,80,70,60,50,40,30,20},Arrays.copyOfRange(game.m_High,10,20));
		assertArrayEquals(new int[]{90,1,2,3,4,5,6,7,8,9},Arrays.copyOfRange(game.m_High,250,260));
		game.m_Score=5;
		game.p_LoadMenu();
		// 5 is below the last entry of 20, so the table is unchanged, but the last table still
		// takes 5 at its head.
		assertEquals(20,game.m_High[19]);
		assertEquals(5,game.m_High[250]);
	}

	/**
	 * Builds a level of game type 2 from the fixed seed 2*12345, calling p_GetLevelB until m_tries
	 * reaches 200. It returns (m_LevLong+1)*500 grid values, followed by 512 values of m_plr and
	 * 512 of m_obj, so that a whole build can be compared in one array.
	 */
	float[] buildLevel(int level){
		game.m_GameType=2;
		game.m_GameSeed=2*12345;
		game.m_Level=level;
		game.p_GetLevel();
		while(game.m_tries<200){
			game.p_GetLevelB();
		}
		float[] grid=Arrays.copyOf(game.m_grid,(game.m_LevLong+1)*500);
		float[] all=Arrays.copyOf(grid,grid.length+1024);
		System.arraycopy(game.m_plr,0,all,grid.length,512);
		System.arraycopy(game.m_obj,0,all,grid.length+512,512);
		return all;
	}

	@Test
	public void aLevelBuiltFromASeedIsTheSameEachTime(){
		startToMenu();
		float[] first=buildLevel(3);
		// The same seed and level give the same output, and level 4 must differ, so the level
		// number feeds the build.
		assertArrayEquals(first,buildLevel(3),0);
		assertFalse(Arrays.equals(first,buildLevel(4)));
	}

	@Test
	public void rstrPadsAndTextMeasuresAndPlacesItsGlyphs(){
		startToMenu();
		// p_rstr keeps the last n digits, so 1234 at width 3 gives 234; shorter numbers are padded
		// on the left with the given string.
		assertEquals("007",game.p_rstr(7,3,"0"));
		assertEquals("234",game.p_rstr(1234,3,"0"));
		assertEquals("   12",game.p_rstr(12,5," "));
		// p_CLS2D empties the sprite list first, so the two glyphs land at indexes 0 and 15.
		game.p_CLS2D(0,0,0,1);
		game.m_J_Font=90;
		// right-aligned: the measure counts the pad space and "m" (7+9), not the narrow "i"
		game.p_Text(100,50,"mi",2,1);
		// Each glyph takes 15 sprite values: index 1 is its x, 2 its y and 6 its character code
		// minus 32.
		assertEquals(2*15,game.m_sprtup);
		assertEquals('m'-32,game.m_sprt[6],0);
		assertEquals(91,game.m_sprt[1],0.01);
		assertEquals('i'-32,game.m_sprt[15+6],0);
		assertEquals(100,game.m_sprt[15+1],0.01);
		// a backslash-n starts the next line one glyph height down, back at the start
		game.p_CLS2D(0,0,0,1);
		// The Java string holds a literal backslash and n, which p_Text treats as a line break, so
		// b lands at x 0, y 10.
		game.p_Text(0,0,"a\\nb",0,1);
		assertEquals(0,game.m_sprt[15+1],0.01);
		assertEquals(10,game.m_sprt[15+2],0.01);
	}

	@Test
	public void keysGamepadsAndTouchesReachTheGameAsItReadsThem(){
		startToMenu();
		key(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_W);
		// g_KeyDown reads the game's own key codes: W is 87, Escape 27 and Back 416, and an
		// unmapped key such as volume up gives 0.
		assertEquals(1,bb_input.g_KeyDown(87));
		key(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_W);
		assertEquals(0,bb_input.g_KeyDown(87));
		assertEquals(27,bb_input.g_KeyCode(KeyEvent.KEYCODE_ESCAPE));
		assertEquals(416,bb_input.g_KeyCode(KeyEvent.KEYCODE_BACK));
		assertEquals(0,bb_input.g_KeyCode(KeyEvent.KEYCODE_VOLUME_UP));
		// a key held across updates, repeated by Android, is one hit
		for(int repeat=0;repeat<3;repeat++){
			// The repeat counts 0, 1 and 2 mark the later events as Android repeats; F2 toggles
			// screenshot mode, so ending at 1 shows that only the first counted.
			activity.dispatchKeyEvent(new KeyEvent(0,0,KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_F2,repeat));
			frames(1);
		}
		key(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_F2);
		assertEquals(1,game.m_ScreenshotMode);
		// gamepads take ports in the order first seen; their d-pads are buttons 8 to 11
		activity.dispatchKeyEvent(new KeyEvent(0,0,KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_UP,0,0,5,0,0,InputDevice.SOURCE_GAMEPAD));
		activity.dispatchKeyEvent(new KeyEvent(0,0,KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BUTTON_X,0,0,6,0,0,InputDevice.SOURCE_GAMEPAD));
		assertEquals(1,bb_input.g_JoyDown(9,0));
		assertEquals(0,bb_input.g_KeyDown(38));
		assertEquals(1,bb_input.g_JoyDown(2,1));
		// the second finger is touch 1; the mouse stays on the first
		touch(MotionEvent.ACTION_DOWN,10,20);
		// The pointer index in the action bits names the second pointer; after it lifts, the mouse
		// is still down at 10.
		touch(MotionEvent.ACTION_POINTER_DOWN|(1<<MotionEvent.ACTION_POINTER_INDEX_SHIFT),10,20,300,400);
		assertEquals(1,bb_input.g_TouchDown(1));
		assertEquals(300,bb_input.g_TouchX(1),0);
		assertEquals(10,bb_input.g_MouseX(),0);
		touch(MotionEvent.ACTION_POINTER_UP|(1<<MotionEvent.ACTION_POINTER_INDEX_SHIFT),10,20,300,400);
		assertEquals(0,bb_input.g_TouchDown(1));
		assertEquals(1,bb_input.g_MouseDown(0));
	}

	// On a 960x720 screen the game's 640x480 is scaled by 1.5, and touches are scaled back.
	@Test
	@Config(qualifiers="w960dp-h720dp")
	public void touchesAreMappedToTheGamesScreen(){
		startToMenu();
		assertEquals(640,bb_.g_jscrw,0);
		// Touches at 300,150 and 450,300 are divided by 1.5 to give 200,100 and 300,200; m_mx,
		// m_my and m_tx[0] read the moved point.
		touch(MotionEvent.ACTION_DOWN,300,150);
		frames(1);
		touch(MotionEvent.ACTION_MOVE,450,300);
		frames(1);
		assertEquals(300,game.m_mx);
		assertEquals(200,game.m_my);
		assertEquals(300,game.m_tx[0]);
		assertEquals(1,game.m_mdAll);
	}

	@Test
	public void framesTurnCounterClockwiseAndTakeTheTintAndMissingFilesAreNull(){
		startToMenu();
		// two 20x10 frames side by side: the second has its right half red
		Bitmap sheet=Bitmap.createBitmap(40,10,Bitmap.Config.ARGB_8888);
		sheet.eraseColor(Color.WHITE);
		for(int x=30;x<40;x++){
			for(int y=0;y<10;y++){
				sheet.setPixel(x,y,Color.RED);
			}
		}
		c_Image image=new c_Image();
		image.m_bitmap=sheet;
		image.m_frameW=20;
		image.m_frameH=10;
		image.m_flags=1;
		Bitmap out=Bitmap.createBitmap(100,100,Bitmap.Config.ARGB_8888);
		bb_graphics.g_canvas=new Canvas(out);
		bb_graphics.g_SetColor(255,255,255);
		bb_graphics.g_SetAlpha(1);
		// Frame 1 is drawn turned 90 degrees about 50,50: its red right half ends up above the
		// centre at y 43, and its white left half below at y 57.
		bb_graphics.g_DrawImage2(image,50,50,90,1,1,1);
		assertEquals(Color.RED,out.getPixel(50,43));
		assertEquals(Color.WHITE,out.getPixel(50,57));
		bb_graphics.g_SetColor(0,255,0);
		// Frame 0 is all white, so a colour of 0,255,0 tints it to pure green.
		bb_graphics.g_DrawImage2(image,20,20,0,1,1,0);
		assertEquals(Color.GREEN,out.getPixel(20,20));
		// The canvas goes back to the screen bitmap so the game's own draws below go where the
		// game expects.
		bb_graphics.g_canvas=new Canvas(activity.m_screen);
		// Slot 50 names no file, so the image and sound stay null; drawing, rendering and playing
		// it must still run and leave the channel's stream at 0.
		game.p_LoadImg(50,"nothing",64,64,1,1);
		assertNull(game.m_img[50]);
		game.p_LoadSFX(50);
		assertNull(game.m_sfx[50]);
		game.p_DrawImg(50,100,100,0);
		game.p_OnRender();
		game.p_PlaySFX(50,1,1,0);
		assertEquals(0,bb_audio.g_stream[game.m_LChan]);
	}
}
