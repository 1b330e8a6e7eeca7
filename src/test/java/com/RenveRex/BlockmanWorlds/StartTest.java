/*
 * Starts the game from scratch and follows the loader until the menu is on screen. While assets
 * load, it checks the sun pixel and that the spinner value m_wr keeps rising. Then it checks that
 * the images and sounds are in place, and that the menu frame is drawn and written out as a PNG.
 */
package com.RenveRex.BlockmanWorlds;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.FileOutputStream;
import org.junit.Test;

// The README's start command: the loader's steps, then the menu, written to target/screen.png.
public class StartTest extends GameTest{
	@Test
	public void loaderStepsThenMenu() throws Exception{
		start();
		// start() alone leaves the loader running, unlike startToMenu; m_J_Loader reaches 0 within
		// the next 47 updates.
		assertTrue(game.m_J_Loader>0);
		frames(2);
		// the sun behind the loading logo, and the spinner turning
		int sun=activity.m_screen.getPixel(320,375);
		// The bounds leave room for blending: strong red and green with little blue, a yellow sun.
		assertTrue(Color.red(sun)>180 && Color.green(sun)>180 && Color.blue(sun)<60);
		int spin=game.m_wr;
		frames(5);
		assertTrue(game.m_wr>spin);
		frames(40);
		assertEquals(0,game.m_J_Loader);
		assertNotNull(game.m_img[5]);
		assertNotNull(game.m_sfx[21]);
		// the jingle played once, on the first of the cycling channels
		assertEquals(1,game.m_LChan);
		assertNotEquals(0,bb_audio.g_stream[1]);
		frames(40);
		assertEquals(1,game.m_GameMode);
		// After 40 more updates the menu is in mode 1 and has finished sliding in, with m_MenuIn
		// at 0.
		assertEquals(0,game.m_MenuIn);
		Bitmap screen=activity.m_screen;
		try(FileOutputStream out=new FileOutputStream("target/screen.png")){
			screen.compress(Bitmap.CompressFormat.PNG,100,out);
		}
		// the menu's two bars
		assertEquals(Color.rgb(160,80,0),screen.getPixel(275,240));
		assertEquals(Color.rgb(160,160,0),screen.getPixel(510,300));
	}
}
