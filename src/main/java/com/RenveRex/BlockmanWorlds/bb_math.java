/*
 * Absolute values; for int, Math.abs(Integer.MIN_VALUE) stays negative.
 */
package com.RenveRex.BlockmanWorlds;

class bb_math{
	static float g_Abs2(float t_x){
		return Math.abs(t_x);
	}
	static int g_Abs(int t_x){
		return Math.abs(t_x);
	}
}
