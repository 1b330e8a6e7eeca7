/*
 * Bridges from the game to Android: a millisecond clock, the loop rate, and saving one state
 * string in private preferences.
 */
package com.RenveRex.BlockmanWorlds;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

class bb_app{
	static int g_Millisecs(){
		// The long uptime is cut to int, so the value wraps after 2^31 ms, about 24.8 days, of
		// uptime.
		return (int)SystemClock.uptimeMillis();
	}
	// Updates per second; the loop in BlockmanWorldsActivity waits 1000/rate ms between updates.
	static int g_SetUpdateRate(int t_hz){
		BlockmanWorldsActivity.g_app.m_rate=t_hz;
		return 0;
	}
	// The one state string the game saves, kept in the app's SharedPreferences; "" when nothing was saved.
	static String g_LoadState(){
		return g_Prefs().getString("state","");
	}
	static int g_SaveState(String t_state){
		// apply writes to disk in the background, while a g_LoadState straight after already sees
		// the new string.
		g_Prefs().edit().putString("state",t_state).apply();
		return 0;
	}
	static SharedPreferences g_Prefs(){
		return BlockmanWorldsActivity.g_app.getSharedPreferences("BlockmanWorlds",Context.MODE_PRIVATE);
	}
}
