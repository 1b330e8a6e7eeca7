/*
 * Holds the SoundPool id that g_LoadSound returned and g_PlaySound plays.
 */
package com.RenveRex.BlockmanWorlds;

// A sample loaded into bb_audio's SoundPool.
class c_Sound{
	int m_id;
}
