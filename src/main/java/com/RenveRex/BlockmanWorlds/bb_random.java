/*
 * Every draw advances the shared g_Seed, so the order of calls decides each value; the int
 * multiply wraps modulo 2^32.
 */
package com.RenveRex.BlockmanWorlds;

// A linear congruential generator: the same seed gives the same sequence, so a level seed gives the same level.
class bb_random{
	static int g_Seed;
	// A value in [lo,hi), from the top 24 bits of the next state.
	static float g_Rnd2(float t_lo,float t_hi){
		g_Seed=g_Seed*1664525+1013904223;
		return t_lo+(t_hi-t_lo)*((g_Seed>>>8)/16777216.0f);
	}
}
