/*
 * Forwards the game's music calls to bb_audio's single MediaPlayer and keeps no state of its own.
 */
package com.RenveRex.BlockmanWorlds;

// The game's music player for builds with bb_.g_HasMusic 1. This build streams its tunes through bb_audio
// (g_HasMusic is 0), so the player has no sequencer of its own: it keeps the stream paused or playing and
// stops it. Only p_JM_Stop is reached, from p_GameOver.
class c_JMPlayer{
	public final c_JMPlayer m_JMPlayer_new(){
		return this;
	}
	// The sequencer's set-up figures; there is no sequencer to set up.
	public final int p_JM_Init(int t_a,int t_b,int t_c,int t_d,int t_e){
		return 0;
	}
	// Called each render; the stream needs nothing there.
	public final int p_JM_Alive_R(){
		return 0;
	}
	// Called each update with the pause state and whether the music setting is on.
	public final int p_JM_Alive_U(int t_paused,int t_musicOn){
		// Any pause, or the music setting being off, pauses the tune. Otherwise it resumes, which
		// acts only on a tune that g_PauseMusic paused, so a call every update does not restart an
		// ended tune.
		if(t_paused!=0 || t_musicOn==0){
			bb_audio.g_PauseMusic();
		}else{
			bb_audio.g_ResumeMusic();
		}
		return 0;
	}
	public final int p_JM_Stop(int t_fade){
		bb_audio.g_StopMusic();
		return 0;
	}
}
