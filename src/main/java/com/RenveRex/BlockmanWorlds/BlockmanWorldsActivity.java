/*
 * Hosts the game on Android. onCreate builds c_MyApp and a plain View. The view's first
 * onSizeChanged makes the back-buffer bitmap, points bb_graphics at it, calls p_OnCreate and posts
 * the loop on the main-thread Handler. Each tick runs p_OnUpdate, clears the input hits and runs
 * p_OnRender. It then invalidates the view, so that onDraw copies the bitmap to the screen, and
 * reposts itself. Input events reach bb_input between ticks on the same thread. Pause and resume
 * reach the game only after it was created.
 */
package com.RenveRex.BlockmanWorlds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

// The start: makes the game, gives it a full-screen view, and runs its loop: at the rate the game sets, one
// update, then one render into a back buffer that the view shows.
public class BlockmanWorldsActivity extends Activity implements SensorEventListener{
	/**
	 * The running activity, which bb_app and bb_audio read for the rate, the preferences and the
	 * assets, so those helpers need onCreate to have run.
	 */
	static BlockmanWorldsActivity g_app;
	c_MyApp m_game;
	View m_view;
	Bitmap m_screen;
	boolean m_started;
	int m_rate=60;
	final Handler m_handler=new Handler(Looper.getMainLooper());
	final Runnable m_loop=new Runnable(){
		public void run(){
			try{
				m_game.p_OnUpdate();
				// Cleared right after the update, so each press is seen by one update only and
				// render runs with every hit at zero.
				bb_input.g_ClearHits();
				m_game.p_OnRender();
			}catch(RuntimeException t_e){
				// The game quits through bb_std_lang.error("").
				if(!"".equals(t_e.getMessage())){
					// Any other runtime error leaves the loop and reaches the main thread
					// uncaught.
					throw t_e;
				}
				finish();
				return;
			}
			m_view.invalidate();
			// Whole milliseconds: a rate of 60 gives 1000/60 = 16 ms, and a rate of 0 would divide
			// by zero.
			m_handler.postDelayed(this,1000/m_rate);
		}
	};

	@Override
	protected void onCreate(Bundle t_state){
		super.onCreate(t_state);
		g_app=this;
		bb_.g_isOuya="OUYA".equalsIgnoreCase(Build.MANUFACTURER) ? 1 : 0;
		m_game=new c_MyApp().m_MyApp_new();
		m_view=new View(this){
			@Override
			protected void onSizeChanged(int t_w,int t_h,int t_oldw,int t_oldh){
				// A new bitmap and canvas on every size change, but the game is created and the
				// loop started only on the first one.
				m_screen=Bitmap.createBitmap(t_w,t_h,Bitmap.Config.ARGB_8888);
				bb_graphics.g_canvas=new Canvas(m_screen);
				if(!m_started){
					m_started=true;
					m_game.p_OnCreate();
					m_handler.post(m_loop);
				}
			}
			@Override
			protected void onDraw(Canvas t_canvas){
				t_canvas.drawBitmap(m_screen,0,0,null);
			}
			@Override
			public boolean onTouchEvent(MotionEvent t_e){
				return bb_input.g_OnTouch(t_e);
			}
		};
		setContentView(m_view);
	}
	@Override
	protected void onPause(){
		super.onPause();
		((SensorManager)getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		// A pause before the first layout reaches no game hook.
		if(m_started){
			m_game.p_OnSuspend();
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		SensorManager t_sensors=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
		Sensor t_accel=t_sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(t_accel!=null){
			t_sensors.registerListener(this,t_accel,SensorManager.SENSOR_DELAY_GAME);
		}
		if(m_started){
			m_game.p_OnResume();
		}
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		m_handler.removeCallbacks(m_loop);
		bb_audio.g_StopMusic();
	}
	// Keys go to the game, Back too; the keys it does not read (the volume keys) stay Android's.
	@Override
	public boolean dispatchKeyEvent(KeyEvent t_e){
		return bb_input.g_OnKey(t_e) || super.dispatchKeyEvent(t_e);
	}
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent t_e){
		// Motion from a non-gamepad source, or from a gamepad with no free port, goes on to
		// Android.
		if(bb_input.g_IsGamepad(t_e.getSource()) && bb_input.g_OnJoystick(t_e)){
			return true;
		}
		return super.dispatchGenericMotionEvent(t_e);
	}
	@Override
	public void onSensorChanged(SensorEvent t_e){
		bb_input.g_accelX=t_e.values[0]/SensorManager.GRAVITY_EARTH;
		bb_input.g_accelY=t_e.values[1]/SensorManager.GRAVITY_EARTH;
	}
	@Override
	public void onAccuracyChanged(Sensor t_sensor,int t_accuracy){
	}
}
