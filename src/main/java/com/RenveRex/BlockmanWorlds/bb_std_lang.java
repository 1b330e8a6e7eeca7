/*
 * Small helpers for strings, arrays, logging and the quit signal that the game uses.
 */
package com.RenveRex.BlockmanWorlds;

import android.util.Log;

class bb_std_lang{
	static final float D2R=(float)(Math.PI/180.0);
	// Splits on the literal separator and keeps every empty field, the trailing one too.
	static String[] split(String t_s,String t_sep){
		// quote makes the separator literal rather than a regex, and limit -1 keeps trailing
		// empties: split("a||","|") gives {"a","",""}.
		return t_s.split(java.util.regex.Pattern.quote(t_sep),-1);
	}
	static int length(Object[] t_a){
		return t_a.length;
	}
	// A negative start counts from the end: slice("0007",-3) is "007".
	static String slice(String t_s,int t_from){
		if(t_from<0){
			t_from=Math.max(0,t_s.length()+t_from);
		}
		// A start past the end gives an empty string instead of throwing.
		return t_s.substring(Math.min(t_from,t_s.length()));
	}
	static int print(String t_s){
		Log.i("BlockmanWorlds",t_s);
		return 0;
	}
	// The game quits with an empty message; the loop in BlockmanWorldsActivity then finishes the activity.
	static int error(String t_s){
		throw new RuntimeException(t_s);
	}
}
