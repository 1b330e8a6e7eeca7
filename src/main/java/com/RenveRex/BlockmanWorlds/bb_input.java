/*
 * Android callbacks write into fixed arrays here, and the game polls them during p_OnUpdate; both
 * run on the main thread. Every press goes through g_Press, which keeps a down flag and adds to a
 * hit count only on the up-to-down edge, and g_ClearHits zeroes the hits after each update.
 * g_KeyCode maps keys to the game's codes, g_JoyButton maps gamepad keys to buttons 0-15, and
 * g_Port maps devices to ports. Touches are stored by pointer id.
 */
package com.RenveRex.BlockmanWorlds;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.ArrayDeque;

// Keys, touches, gamepads and the accelerometer, fed by BlockmanWorldsActivity's Android events and read by
// the game once per update; the hit counts are cleared after each update.
class bb_input{
	/**
	 * Indexed by the codes from g_KeyCode, the largest of which is 416, so 512 slots cover them.
	 */
	static int[] g_keyDown=new int[512];
	static int[] g_keyHit=new int[512];
	// Gamepads are ports 0-3 in the order first seen; each has 16 buttons and a left stick.
	static int[] g_joyDevice={-1,-1,-1,-1};
	static int[][] g_joyDown=new int[4][16];
	static int[][] g_joyHit=new int[4][16];
	static float[] g_joyX=new float[4];
	static float[] g_joyY=new float[4];
	// The hat of each port as last seen: it sets buttons 8-11 only when it moves, so a gamepad that sends its
	// d-pad as keys keeps them held while its sticks move.
	static float[][] g_hat=new float[4][2];
	// Touches 0-9 in pixels of the game view; touch 0 is the mouse.
	static int[] g_touchDown=new int[10];
	static float[] g_touchX=new float[10];
	static float[] g_touchY=new float[10];
	static int g_mouseHit;
	static float g_accelX;
	static float g_accelY;
	// While the keyboard is enabled, typed characters queue up for g_GetChar.
	static boolean g_keyboard;
	static ArrayDeque<Integer> g_chars=new ArrayDeque<Integer>();

	static int g_KeyDown(int t_key){
		return g_keyDown[t_key];
	}
	static int g_KeyHit(int t_key){
		return g_keyHit[t_key];
	}
	static int g_JoyDown(int t_button,int t_port){
		return g_joyDown[t_port][t_button];
	}
	static int g_JoyHit(int t_button,int t_port){
		return g_joyHit[t_port][t_button];
	}
	// Index 0 is the left stick, -1..1 with negative up.
	static float g_JoyX(int t_index,int t_port){
		// Only the left stick is tracked; any other index reads 0.
		return t_index==0 ? g_joyX[t_port] : 0.0f;
	}
	static float g_JoyY(int t_index,int t_port){
		return t_index==0 ? g_joyY[t_port] : 0.0f;
	}
	static float g_MouseX(){
		return g_touchX[0];
	}
	static float g_MouseY(){
		return g_touchY[0];
	}
	static int g_MouseDown(int t_button){
		// The button argument is ignored: every button reads touch 0.
		return g_touchDown[0];
	}
	static int g_MouseHit(int t_button){
		return g_mouseHit;
	}
	static int g_TouchDown(int t_i){
		return g_touchDown[t_i];
	}
	static float g_TouchX(int t_i){
		return g_touchX[t_i];
	}
	static float g_TouchY(int t_i){
		return g_touchY[t_i];
	}
	static float g_AccelX(){
		return g_accelX;
	}
	static float g_AccelY(){
		return g_accelY;
	}
	static int g_EnableKeyboard(){
		g_keyboard=true;
		return 0;
	}
	static int g_DisableKeyboard(){
		g_keyboard=false;
		g_chars.clear();
		return 0;
	}
	// The next typed character, 0 when none is left.
	static int g_GetChar(){
		Integer t_c=g_chars.poll();
		return t_c==null ? 0 : t_c;
	}

	// The game's code for an Android key, 0 for keys the game does not read.
	static int g_KeyCode(int t_key){
		if(t_key>=KeyEvent.KEYCODE_A && t_key<=KeyEvent.KEYCODE_Z){
			// Letters map to upper-case ASCII: KEYCODE_A gives 65 and KEYCODE_Z gives 90.
			return 65+t_key-KeyEvent.KEYCODE_A;
		}
		switch(t_key){
		case KeyEvent.KEYCODE_DEL: return 8;
		case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER: case KeyEvent.KEYCODE_DPAD_CENTER: return 13;
		case KeyEvent.KEYCODE_SHIFT_LEFT: case KeyEvent.KEYCODE_SHIFT_RIGHT: return 16;
		case KeyEvent.KEYCODE_CTRL_LEFT: case KeyEvent.KEYCODE_CTRL_RIGHT: return 17;
		case KeyEvent.KEYCODE_ESCAPE: return 27;
		case KeyEvent.KEYCODE_SPACE: return 32;
		case KeyEvent.KEYCODE_DPAD_LEFT: return 37;
		case KeyEvent.KEYCODE_DPAD_UP: return 38;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return 39;
		case KeyEvent.KEYCODE_DPAD_DOWN: return 40;
		case KeyEvent.KEYCODE_FORWARD_DEL: return 46;
		case KeyEvent.KEYCODE_F1: return 112;
		case KeyEvent.KEYCODE_F2: return 113;
		case KeyEvent.KEYCODE_F11: return 122;
		case KeyEvent.KEYCODE_GRAVE: return 192;
		case KeyEvent.KEYCODE_BACK: return 416;
		}
		return 0;
	}
	// The game's gamepad button for an Android key from a gamepad, -1 for the others.
	static int g_JoyButton(int t_key){
		switch(t_key){
		case KeyEvent.KEYCODE_BUTTON_A: return 0;
		case KeyEvent.KEYCODE_BUTTON_B: return 1;
		case KeyEvent.KEYCODE_BUTTON_X: return 2;
		case KeyEvent.KEYCODE_BUTTON_Y: return 3;
		case KeyEvent.KEYCODE_BUTTON_L1: return 4;
		case KeyEvent.KEYCODE_BUTTON_R1: return 5;
		case KeyEvent.KEYCODE_BUTTON_SELECT: return 6;
		case KeyEvent.KEYCODE_BUTTON_START: return 7;
		case KeyEvent.KEYCODE_DPAD_LEFT: return 8;
		case KeyEvent.KEYCODE_DPAD_UP: return 9;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return 10;
		case KeyEvent.KEYCODE_DPAD_DOWN: return 11;
		case KeyEvent.KEYCODE_MENU: return 14;
		}
		return -1;
	}
	static boolean g_IsGamepad(int t_source){
		return (t_source&InputDevice.SOURCE_GAMEPAD)==InputDevice.SOURCE_GAMEPAD || (t_source&InputDevice.SOURCE_JOYSTICK)==InputDevice.SOURCE_JOYSTICK;
	}
	// The port of a gamepad, given in the order first seen; -1 once all four are taken.
	static int g_Port(int t_device){
		for(int t_p=0;t_p<4;t_p++){
			// Claims the slot that already holds this device, or else the first free one. Ports
			// are never freed here, so a fifth distinct device gets -1.
			if(g_joyDevice[t_p]==t_device || g_joyDevice[t_p]==-1){
				g_joyDevice[t_p]=t_device;
				return t_p;
			}
		}
		return -1;
	}
	// Returns false for keys the game does not read, so Android handles them (the volume keys).
	static boolean g_OnKey(KeyEvent t_e){
		boolean t_down=t_e.getAction()==KeyEvent.ACTION_DOWN;
		// Characters are queued on key down only, and only while the keyboard is on; keys with no
		// character, such as the arrows, give 0 and are skipped.
		if(t_down && g_keyboard && t_e.getUnicodeChar()!=0){
			g_chars.add(t_e.getUnicodeChar());
		}
		int t_button=g_JoyButton(t_e.getKeyCode());
		// A d-pad key counts as a gamepad button only if its code is a gamepad button or it came
		// from a gamepad source, so a keyboard's arrows fall through to codes 37-40. A gamepad key
		// is consumed even when no port is free.
		if(t_button>-1 && (KeyEvent.isGamepadButton(t_e.getKeyCode()) || g_IsGamepad(t_e.getSource()))){
			int t_port=g_Port(t_e.getDeviceId());
			if(t_port>-1){
				g_Press(g_joyDown[t_port],g_joyHit[t_port],t_button,t_down);
			}
			return true;
		}
		int t_key=g_KeyCode(t_e.getKeyCode());
		if(t_key==0){
			return false;
		}
		g_Press(g_keyDown,g_keyHit,t_key,t_down);
		return true;
	}
	// A press counts one hit; a key held across updates (Android repeats it) counts once.
	static void g_Press(int[] t_downs,int[] t_hits,int t_i,boolean t_down){
		// Down, repeat, repeat, up leaves one hit, because the repeats find the key already down.
		// Down, up, down within one update leaves two.
		if(t_down && t_downs[t_i]==0){
			t_hits[t_i]+=1;
		}
		t_downs[t_i]=t_down ? 1 : 0;
	}
	static boolean g_OnTouch(MotionEvent t_e){
		int t_action=t_e.getActionMasked();
		for(int t_i=0;t_i<t_e.getPointerCount();t_i++){
			int t_id=t_e.getPointerId(t_i);
			// Pointer ids 10 and above are dropped.
			if(t_id<10){
				g_touchX[t_id]=t_e.getX(t_i);
				g_touchY[t_id]=t_e.getY(t_i);
			}
		}
		// The pointer that went down or up; for a move the index is 0, and only the positions
		// above change.
		int t_id=t_e.getPointerId(t_e.getActionIndex());
		if(t_id<10 && (t_action==MotionEvent.ACTION_DOWN || t_action==MotionEvent.ACTION_POINTER_DOWN)){
			// Touch 0 adds a mouse hit only when it was up, as g_Press does for keys.
			if(t_id==0 && g_touchDown[0]==0){
				g_mouseHit+=1;
			}
			g_touchDown[t_id]=1;
		}
		if(t_id<10 && (t_action==MotionEvent.ACTION_UP || t_action==MotionEvent.ACTION_POINTER_UP)){
			g_touchDown[t_id]=0;
		}
		if(t_action==MotionEvent.ACTION_CANCEL){
			java.util.Arrays.fill(g_touchDown,0);
		}
		// Always true, so the view goes on receiving the rest of the gesture.
		return true;
	}
	// A gamepad's left stick, and its hat, which some gamepads use for the d-pad (buttons 8-11).
	static boolean g_OnJoystick(MotionEvent t_e){
		int t_port=g_Port(t_e.getDeviceId());
		if(t_port<0){
			return false;
		}
		g_joyX[t_port]=t_e.getAxisValue(MotionEvent.AXIS_X);
		g_joyY[t_port]=t_e.getAxisValue(MotionEvent.AXIS_Y);
		float t_hx=t_e.getAxisValue(MotionEvent.AXIS_HAT_X);
		float t_hy=t_e.getAxisValue(MotionEvent.AXIS_HAT_Y);
		// The 0.5 thresholds turn the hat's -1/0/1 into buttons: x -1 presses 8 and x 1 presses
		// 10, while y -1 presses 9 and y 1 presses 11. Each change sets all four, which releases
		// the others.
		if(t_hx!=g_hat[t_port][0] || t_hy!=g_hat[t_port][1]){
			g_hat[t_port][0]=t_hx;
			g_hat[t_port][1]=t_hy;
			g_Press(g_joyDown[t_port],g_joyHit[t_port],8,t_hx<-0.5f);
			g_Press(g_joyDown[t_port],g_joyHit[t_port],9,t_hy<-0.5f);
			g_Press(g_joyDown[t_port],g_joyHit[t_port],10,t_hx>0.5f);
			g_Press(g_joyDown[t_port],g_joyHit[t_port],11,t_hy>0.5f);
		}
		return true;
	}
	// After each update.
	static void g_ClearHits(){
		java.util.Arrays.fill(g_keyHit,0);
		for(int[] t_hits : g_joyHit){
			java.util.Arrays.fill(t_hits,0);
		}
		g_mouseHit=0;
	}
}
