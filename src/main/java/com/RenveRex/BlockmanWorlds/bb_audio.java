/*
 * Channel state lives in parallel 32-slot arrays (stream id, volume, pan, rate), so that settings
 * made on a channel carry over to the next sound played on it. g_PlaySound stops whatever the
 * channel holds before it starts, and g_Left/g_Right fold volume and pan into the two gains. Music
 * is one MediaPlayer in g_music, replaced by each g_PlayMusic and released on stop; g_musicPaused
 * tells a paused tune from one that has ended.
 */
package com.RenveRex.BlockmanWorlds;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import java.io.IOException;

// Sounds on channels 0-31 through a SoundPool, and music through a MediaPlayer, both from the assets
// (stored uncompressed, so that they can be opened as file descriptors).
class bb_audio{
	static SoundPool g_pool=new SoundPool.Builder().setMaxStreams(32).build();
	/**
	 * 0 means the channel holds no stream, matching the 0 that SoundPool.play returns on failure.
	 */
	static int[] g_stream=new int[32];
	static float[] g_volume={1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	static float[] g_pan=new float[32];
	static float[] g_rate={1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	static MediaPlayer g_music;
	static boolean g_musicPaused;
	static float g_musicVolume=1.0f;

	static AssetFileDescriptor g_Open(String t_path) throws IOException{
		return BlockmanWorldsActivity.g_app.getAssets().openFd(t_path);
	}
	// Null when the file is missing.
	static c_Sound g_LoadSound(String t_path){
		try(AssetFileDescriptor t_fd=g_Open(t_path)){
			c_Sound t_sound=new c_Sound();
			// Priority 1; SoundPool loads in the background, so a sound played at once may not be
			// ready.
			t_sound.m_id=g_pool.load(t_fd,1);
			return t_sound;
		}catch(IOException t_e){
			return null;
		}
	}
	// Flag 1 loops. A null sound plays nothing.
	static int g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		g_StopChannel(t_channel);
		if(t_sound!=null){
			// Loop -1 repeats until stopped and 0 plays once; the stream id is kept so that later
			// stop, rate, volume and pan calls reach it.
			g_stream[t_channel]=g_pool.play(t_sound.m_id,g_Left(t_channel),g_Right(t_channel),1,(t_flags&1)!=0 ? -1 : 0,g_rate[t_channel]);
		}
		return 0;
	}
	static int g_StopChannel(int t_channel){
		if(g_stream[t_channel]!=0){
			g_pool.stop(g_stream[t_channel]);
			g_stream[t_channel]=0;
		}
		return 0;
	}
	static int g_SetChannelRate(int t_channel,float t_rate){
		g_rate[t_channel]=t_rate;
		// Stored first, so the next sound on the channel uses it even when no stream is playing
		// now.
		g_pool.setRate(g_stream[t_channel],t_rate);
		return 0;
	}
	static int g_SetChannelVolume(int t_channel,float t_volume){
		g_volume[t_channel]=t_volume;
		g_pool.setVolume(g_stream[t_channel],g_Left(t_channel),g_Right(t_channel));
		return 0;
	}
	// -1 is left, 0 the centre, 1 right.
	static int g_SetChannelPan(int t_channel,float t_pan){
		g_pan[t_channel]=t_pan;
		g_pool.setVolume(g_stream[t_channel],g_Left(t_channel),g_Right(t_channel));
		return 0;
	}
	static float g_Left(int t_channel){
		// Pan 0.5 gives a left gain of volume*0.5 and a right gain of volume*1. Pan -1 gives left
		// volume*min(1,2) = volume and right 0.
		return g_volume[t_channel]*Math.min(1.0f,1.0f-g_pan[t_channel]);
	}
	static float g_Right(int t_channel){
		return g_volume[t_channel]*Math.min(1.0f,1.0f+g_pan[t_channel]);
	}
	// Flag 1 loops. A file that is missing or cannot be played leaves the music off.
	static int g_PlayMusic(String t_path,int t_flags){
		g_StopMusic();
		MediaPlayer t_player=new MediaPlayer();
		try(AssetFileDescriptor t_fd=g_Open(t_path)){
			t_player.setDataSource(t_fd.getFileDescriptor(),t_fd.getStartOffset(),t_fd.getLength());
			t_player.setLooping((t_flags&1)!=0);
			t_player.setVolume(g_musicVolume,g_musicVolume);
			t_player.prepare();
			t_player.start();
			g_music=t_player;
		}catch(IOException|RuntimeException t_e){
			// On any failure the new player is released, and g_music stays null because
			// g_StopMusic has already cleared it.
			t_player.release();
		}
		return 0;
	}
	static int g_StopMusic(){
		if(g_music!=null){
			g_music.release();
			g_music=null;
		}
		g_musicPaused=false;
		return 0;
	}
	static int g_PauseMusic(){
		if(g_music!=null && g_music.isPlaying()){
			g_music.pause();
			g_musicPaused=true;
		}
		return 0;
	}
	// Resumes only what g_PauseMusic paused, so a tune that has ended stays ended.
	static int g_ResumeMusic(){
		if(g_music!=null && g_musicPaused){
			g_music.start();
			g_musicPaused=false;
		}
		return 0;
	}
	static int g_SetMusicVolume(float t_volume){
		g_musicVolume=t_volume;
		if(g_music!=null){
			g_music.setVolume(t_volume,t_volume);
		}
		return 0;
	}
}
