/*
 * A Robolectric base for the game tests. start builds the activity through setup, so the view is
 * laid out, the game is created and the loop is posted. frames then advances the paused main
 * looper one loop period per frame. The input helpers dispatch real events through the activity,
 * taking the same path as on a device, and wait frames between down and up. Other helpers set
 * c_MyApp fields directly.
 */
package com.RenveRex.BlockmanWorlds;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Starts BlockmanWorldsActivity on a 640x480 screen and drives it as a user would: keys, touches and time.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers="w640dp-h480dp")
public abstract class GameTest{
	ActivityController<BlockmanWorldsActivity> controller;
	BlockmanWorldsActivity activity;
	c_MyApp game;

	// The game's globals live as long as the process; each test starts as a new process would.
	@Before
	public void newProcess(){
		// Arrays are replaced rather than cleared, which drops keys, touches, gamepad ports and
		// channel streams left by the last test.
		bb_.g_DebugMode=0;
		bb_.g_iCadeControls=0;
		bb_.g_OnScreenControls=0;
		bb_.g_overscan=0;
		bb_input.g_keyDown=new int[512];
		bb_input.g_touchDown=new int[10];
		bb_input.g_joyDevice=new int[]{-1,-1,-1,-1};
		bb_input.g_joyDown=new int[4][16];
		bb_input.g_DisableKeyboard();
		// Releases any tune that bb_audio still holds from the last test.
		bb_audio.g_StopMusic();
		bb_audio.g_stream=new int[32];
	}
	void start(){
		controller=Robolectric.buildActivity(BlockmanWorldsActivity.class).setup();
		activity=controller.get();
		game=activity.m_game;
	}
	// Through the loader until the menu has slid in.
	void startToMenu(){
		start();
		frames(80);
	}
	void frames(int n){
		for(int i=0;i<n;i++){
			// Each step advances the clock by one loop delay, 16 ms at 60, so the tick posted for
			// that time runs.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000/activity.m_rate));
		}
	}
	void key(int action,int code){
		activity.dispatchKeyEvent(new KeyEvent(action,code));
	}
	void press(int code){
		key(KeyEvent.ACTION_DOWN,code);
		// Two frames between down and up, so the game sees the key held before its release.
		frames(2);
		key(KeyEvent.ACTION_UP,code);
		frames(2);
	}
	// One event with a pointer for each x,y pair, pointer ids 0, 1, ...
	void touch(int action,float... xy){
		int n=xy.length/2;
		MotionEvent.PointerProperties[] props=new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords=new MotionEvent.PointerCoords[n];
		for(int i=0;i<n;i++){
			props[i]=new MotionEvent.PointerProperties();
			props[i].id=i;
			coords[i]=new MotionEvent.PointerCoords();
			coords[i].x=xy[i*2];
			coords[i].y=xy[i*2+1];
		}
		long now=SystemClock.uptimeMillis();
		activity.m_view.dispatchTouchEvent(MotionEvent.obtain(now,now,action,n,props,coords,0,0,1,1,0,0,0,0));
	}
	void tap(float x,float y){
		touch(MotionEvent.ACTION_DOWN,x,y);
		frames(2);
		touch(MotionEvent.ACTION_UP,x,y);
		frames(2);
	}
	// A gamepad button, from the first gamepad.
	void joy(int code){
		for(int action : new int[]{KeyEvent.ACTION_DOWN,KeyEvent.ACTION_UP}){
			// Device id 7 with a gamepad source, so g_OnKey gives it the first free port, which is
			// port 0 in a fresh test.
			activity.dispatchKeyEvent(new KeyEvent(0,0,action,code,0,0,7,0,0,InputDevice.SOURCE_GAMEPAD));
			frames(2);
		}
	}
	// Opens rows 1 to 4 of the menu, as a scored quest level 4 does.
	void unlockPaths(){
		game.m_QuestSc[4]=1;
	}
	// Path A (menu row 2), level 1, once its tiles have dropped in.
	void startPathA(){
		startToMenu();
		unlockPaths();
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		press(KeyEvent.KEYCODE_ENTER);
		waitLanded();
	}
	// The Classic quest (menu row 1) at its first open level.
	void startQuest(){
		startToMenu();
		press(KeyEvent.KEYCODE_ENTER);
		press(KeyEvent.KEYCODE_ENTER);
		waitLanded();
	}
	void waitLanded(){
		// Waits in steps of 5 frames, up to 500 in all, while the level is starting or plr[3] or
		// plr[4] is nonzero.
		for(int i=0;i<100 && (game.m_LevStart==1 || game.m_LevStarted==0 || game.m_plr[3]!=0 || game.m_plr[4]!=0);i++){
			frames(5);
		}
	}
	// Walls on all four sides of the player: the level's "trapped" rule kills it.
	void trap(){
		int x=(int)game.m_plr[1];
		int y=(int)game.m_plr[2];
		for(int[] d : new int[][]{{0,-1},{1,0},{0,1},{-1,0}}){
			// Cells are addressed as (x*50+y)*10; for example, the cell above a player at 3,4 is
			// (3*50+3)*10 = 1530.
			game.m_grid[((x+d[0])*50+y+d[1])*10]=1;
		}
	}
	// Pause with Back, then the cog; the box takes input once it has slid in.
	void openOptions(){
		press(KeyEvent.KEYCODE_BACK);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_ENTER);
		frames(30);
	}
	String[] saved(){
		// The save is one string of fields split on "|", with empty fields kept.
		return bb_app.g_LoadState().split("\\|",-1);
	}
}
