/*
 * Runs a tile-maze game on a 60-tick update loop. p_OnUpdate maps mouse, touch, keys and joypads
 * into shared fields. It then either runs one p_Loader step (while m_J_Loader is above zero) or
 * dispatches on m_GameMode: 1 menu, 2 score filing, 4 quit prompt, 5 start screen, 10 play, 11
 * new-game setup. Drawing is deferred: p_Rect, p_Oval and p_DrawImg append 15-float records to
 * m_sprt from the current colour, scale and rotation fields; p_CLS2D empties the list and
 * p_OnRender replays it scaled to the device. Levels are generated into m_grid across several
 * ticks, and progress saves as a checksummed pipe-separated string.
 */
package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete
{
	int m_J_Fullscreen;
	int m_FirstLoad_Jingle;
	int m_WorldImg;
	int m_SaveTop;
	int m_GameMode;
	int m_J_WW;
	int m_J_WH;
	/**
	 * Created in the constructor; p_OnCreate initialises it only when bb_.g_HasMusic is 1, and the
	 * render and update ticks keep it alive under the same flag.
	 */
	c_JMPlayer m_MusicPlayer;
	float m_J_AX_Level;
	float m_J_AY_Level;
	float m_J_CLS_R;
	float m_J_CLS_G;
	float m_J_CLS_B;
	float m_J_CLS_A;
	/**
	 * Asset scale factor, 1, 2 or 4, chosen from the device size in p_Reload and p_Loader;
	 * p_LoadImg multiplies frame sizes by it and picks the matching file suffix.
	 */
	int m_J_Retina;
	/**
	 * Reciprocal of m_J_Retina (1, 0.5 or 0.25); multiplying by it turns a retina-sized image back
	 * into logical units when drawing and hit-testing.
	 */
	float m_J_RetinaD;
	/**
	 * Image slots addressed by fixed numbers, such as 97 for icons and 90 for the small font; a
	 * slot stays null until p_Loader or p_Reload reaches it, and p_OnRender skips null slots.
	 */
	c_Image[] m_img=new c_Image[100];
	/**
	 * Three ints per image slot at slot*3: frame width, frame height and frame count. For images
	 * these are retina-scaled, for fonts they are the unscaled glyph advance, which is what p_Text
	 * and the button hit tests read.
	 */
	int[] m_imgd=new int[300];
	int m_J_Font;
	int m_J_Loader;
	int m_GameType;
	int m_MenuIn;
	int m_ToSprites;
	int m_Paused;
	int m_PausedMove;
	int m_PausedIn;
	int m_n;
	/**
	 * Slide-in badge notices: m_BadgeGet holds the badge number and m_BadgeTick its animation
	 * tick, with 0 meaning idle; p_ShowBadges walks entries 0 to 12.
	 */
	int[] m_BadgeGet=new int[15];
	int[] m_BadgeTick=new int[15];
	/**
	 * Earned-badge flags; p_Save packs them into 8 words of 32 bits and p_Load unpacks them, so
	 * index w*32+b maps to bit b of word w.
	 */
	boolean[] m_Badge=new boolean[256];
	/**
	 * Virtual buttons indexed by the p_PlayKey codes: 2 means held (set from mapped characters and
	 * cleared by their release character), 1 means a one-tick press from the on-screen pad. Entry
	 * 19 is rewritten every tick from a key or joypad hit.
	 */
	int[] m_but=new int[20];
	/**
	 * 25 saved settings. From the code: [1] counts pills eaten, [5] sound mode, [10] and [11]
	 * on-screen pad position, [12] pad size in tenths, [14] overscan, [15] touch scheme (0 slide,
	 * 1 pad).
	 */
	int[] m_Set=new int[25];
	/**
	 * Score tables: entries 0 to 239 hold the top 10 for each of 24 game types at (type-1)*10, and
	 * entries 240 to 479 hold the last 10 scores in the same layout.
	 */
	int[] m_High=new int[1200];
	int m_c;
	int m_v;
	int m_w;
	int m_b;
	int m_g;
	int m_h;
	int m_t;
	int m_p;
	/**
	 * Best score per quest level at mode*1000+level, where the mode is 0, 4 or 8 from p_GotoQuest;
	 * a positive entry marks the level as cleared, and p_Menu unlocks game types from particular
	 * entries.
	 */
	int[] m_QuestSc=new int[21000];
	/**
	 * Sound channel numbers, filled 0 to 32 by p_OnCreate; p_PlaySFX cycles through the first 24.
	 */
	int[] m_chan=new int[33];
	/**
	 * Render timing: time of the last frame, instant frames per second and a smoothed average
	 * shown on the credits screen; m_lmsu, m_fpsu and m_fpsua do the same for update ticks.
	 */
	int m_lmsr;
	int m_fpsr;
	int m_fpsra;
	int m_Orientation;
	float m_scaleX;
	float m_scaleY;
	int m_r;
	int m_sprtup;
	/**
	 * Deferred draw list, 15 floats per entry: [0] image slot or shape code, [1],[2] position, [3]
	 * rotation, [4],[5] scale or size, [6] frame, [7] alpha, [10] to [12] colour, [13] blend.
	 * 37500 floats hold 2500 entries; m_sprtup is the next free index.
	 */
	float[] m_sprt=new float[37500];
	int m_a;
	/**
	 * Save text under construction: p_Save writes the settings, badge and score sections, and
	 * p_SaveExtra appends quest blocks until the whole string is handed to g_SaveState.
	 */
	String m_SaveOut;
	int m_m;
	int m_ScreenshotMode;
	int m_J_MusicPlaying;
	int m_lmsu;
	int m_fpsu;
	int m_fpsua;
	/**
	 * Pointer in logical screen units, mapped from device pixels in p_OnUpdate; m_mwx and m_mwy
	 * keep the previous tick's value, so m_my-m_mwy is this tick's drag distance.
	 */
	int m_mx;
	int m_mwx;
	int m_my;
	int m_mwy;
	/**
	 * m_md is raw mouse button 0, m_mdAll is set when the mouse or any touch is down, and m_mdAll2
	 * is a mouse hit this tick, read by the start screen.
	 */
	int m_md;
	int m_mdAll;
	int m_mdAll2;
	/**
	 * Up to ten touch points; an inactive slot holds -3717 coordinates, so the rectangle tests in
	 * the button helpers never match it.
	 */
	int[] m_td=new int[10];
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	/**
	 * Input latches: a screen sets m_mdis or m_kdis when it acts on a press, and p_OnUpdate clears
	 * them only once every pointer, or every checked key, is released, so one press triggers one
	 * action. m_mdis is set to 2 while dragging.
	 */
	int m_mdis;
	int m_mdel;
	int m_kdis;
	int m_CreditsOn;
	int m_OptionsOn;
	int m_BadgesOn;
	float m_J_ClipA;
	float m_J_ClipB;
	float m_J_ClipC;
	float m_J_ClipD;
	/**
	 * Current draw state, copied into every record appended to m_sprt; p_ResetDraw restores scale
	 * 1, no rotation, white and full alpha.
	 */
	float m_J_Scale_X;
	float m_J_Scale_Y;
	float m_J_Rot;
	float m_J_R;
	float m_J_G;
	float m_J_B;
	float m_J_A;
	int m_J_Blend;
	int m_QuestOn;
	float m_BarWide;
	int m_o;
	int m_LChan;
	c_Sound[] m_sfx=new c_Sound[100];
	float m_BadgesScr;
	float m_BadgesAimScr;
	int m_MenuSelect;
	float m_MenuPush;
	float m_MenuScrollAim;
	float m_MenuAccel;
	float m_MenuScroll;
	int m_MenuOrientation;
	int m_y;
	int m_x;
	int m_j;
	int m_k;
	int m_d;
	int m_s;
	int m_MenuFocus;
	int m_QuestMode;
	int m_QuestTopLev;
	int m_QuestUpdate;
	int m_QuestTopPage;
	int m_QuestPage;
	int m_QuestPick;
	float m_QuestYAim;
	int m_OptionsSelect;
	int m_l;
	float m_QuestYScr;
	int m_i;
	float m_QuestYSpd;
	int m_u;
	int m_Score;
	int m_wr;
	float m_scrx;
	float m_aimx;
	float m_scry;
	float m_aimy;
	int m_tries;
	int m_LevSeed;
	/**
	 * Shared player and level-building state. During p_GetLevel, [0] to [4] are tunnel rows,
	 * [10+n] widths, [20+n] width timers and [50] to [63] timer ranges. After p_ResetPlayers:
	 * [1],[2] player cell, [3],[4] slide offset, [5] facing angle, [8],[9] pixel position, [16]
	 * wanted and [17] last direction, [24] pills left, [79] friends collected, [80+5n] friend
	 * cells flagged by [82+5n], [60+5n] followers, [98],[99] home cell.
	 */
	float[] m_plr=new float[512];
	int m_LevLong;
	// Each grid cell holds 10 floats, at index (x*50+y)*10.
	float[] m_grid=new float[512000];
	int m_target;
	int m_best;
	int m_ID;
	int m_LevStyle;
	int m_f;
	int m_LPGot;
	int m_LPTarget;
	/**
	 * Up to 51 enemies, 10 floats each: [0] type (0 free), [1],[2] cell, [3],[4] slide offset, [5]
	 * direction (1 up, 2 right, 3 down, 4 left), [7] speed, [8] animation frame.
	 */
	float[] m_obj=new float[512];
	int m_Level;
	int m_q;
	int m_LPHas;
	int m_LevStart;
	int m_LevFin;
	int m_GameTick;
	int m_NightVision;
	int m_EndofGame;
	int m_Tutorial;
	int m_MostParticles;
	/**
	 * Particles, 10 floats each: type, position, velocity, angle, spin, alpha, ink and frame; a
	 * type of 0 marks a free slot.
	 */
	float[] m_Part=new float[5100];
	float m_ControlY;
	float m_ControlX;
	/**
	 * Last 52 player positions, 5 floats each, newest at entry 51; followers in p_Game read
	 * entries further back.
	 */
	float[] m_trail=new float[512];
	int m_Lives;
	int m_LevStarted;
	int m_GameSeed;
	int m_WasWorldImg;
	int m_z;
	float m_LabelY;
	float m_LabelYP;
	int m_mcx;
	int m_mcy;
	float m_ControlY2;
	float m_ControlX2;
	int m_ShowScore;
	int m_PausedMenu;
	float m_CogSpin;
	int m_Ending;
	int m_MostStars;
	/**
	 * Background stars, 10 floats each, filled by p_ResetStars.
	 */
	float[] m_Star=new float[5100];
	int m_CreditsIn;
	int m_credx;
	int m_credy;
	int m_e;
	float m_credscrA;
	int m_credscrB;
	int m_OptionsIn;
	int m_Okdis;
	int m_Omdis;
	int m_DPadX;
	int m_DPadY;
	float m_DPadZ;
	float m_J_AX;
	float m_J_AY;
	float m_J_AXU;
	float m_J_AYU;
	c_MyApp()
	{
		super();
		m_J_Fullscreen=0;
		m_FirstLoad_Jingle=0;
		m_WorldImg=1;
		m_SaveTop=0;
		m_GameMode=0;
		m_J_WW=0;
		m_J_WH=0;
		m_MusicPlayer=new c_JMPlayer().m_JMPlayer_new();
		m_J_AX_Level=.0f;
		m_J_AY_Level=.0f;
		m_J_CLS_R=.0f;
		m_J_CLS_G=.0f;
		m_J_CLS_B=.0f;
		m_J_CLS_A=.0f;
		m_J_Retina=0;
		m_J_RetinaD=.0f;
		m_J_Font=0;
		m_J_Loader=0;
		m_GameType=0;
		m_MenuIn=0;
		m_ToSprites=0;
		m_Paused=0;
		m_PausedMove=0;
		m_PausedIn=0;
		m_n=0;
		m_c=0;
		m_v=0;
		m_w=0;
		m_b=0;
		m_g=0;
		m_h=0;
		m_t=0;
		m_p=0;
		m_lmsr=0;
		m_fpsr=0;
		m_fpsra=0;
		m_Orientation=0;
		m_scaleX=.0f;
		m_scaleY=.0f;
		m_r=0;
		m_sprtup=0;
		m_a=0;
		m_SaveOut="";
		m_m=0;
		m_ScreenshotMode=0;
		m_J_MusicPlaying=0;
		m_lmsu=0;
		m_fpsu=0;
		m_fpsua=0;
		m_mx=0;
		m_mwx=0;
		m_my=0;
		m_mwy=0;
		m_md=0;
		m_mdAll=0;
		m_mdAll2=0;
		m_mdis=0;
		m_mdel=0;
		m_kdis=0;
		m_CreditsOn=0;
		m_OptionsOn=0;
		m_BadgesOn=0;
		m_J_ClipA=.0f;
		m_J_ClipB=.0f;
		m_J_ClipC=.0f;
		m_J_ClipD=.0f;
		m_J_Scale_X=.0f;
		m_J_Scale_Y=.0f;
		m_J_Rot=.0f;
		m_J_R=.0f;
		m_J_G=.0f;
		m_J_B=.0f;
		m_J_A=.0f;
		m_J_Blend=0;
		m_QuestOn=0;
		m_BarWide=.0f;
		m_o=0;
		m_LChan=0;
		m_BadgesScr=.0f;
		m_BadgesAimScr=.0f;
		m_MenuSelect=0;
		m_MenuPush=.0f;
		m_MenuScrollAim=.0f;
		m_MenuAccel=.0f;
		m_MenuScroll=.0f;
		m_MenuOrientation=0;
		m_y=0;
		m_x=0;
		m_j=0;
		m_k=0;
		m_d=0;
		m_s=0;
		m_MenuFocus=0;
		m_QuestMode=0;
		m_QuestTopLev=0;
		m_QuestUpdate=0;
		m_QuestTopPage=0;
		m_QuestPage=0;
		m_QuestPick=0;
		m_QuestYAim=.0f;
		m_OptionsSelect=0;
		m_l=0;
		m_QuestYScr=.0f;
		m_i=0;
		m_QuestYSpd=.0f;
		m_u=0;
		m_Score=0;
		m_wr=0;
		m_scrx=.0f;
		m_aimx=.0f;
		m_scry=.0f;
		m_aimy=.0f;
		m_tries=0;
		m_LevSeed=0;
		m_LevLong=0;
		m_target=0;
		m_best=0;
		m_ID=0;
		m_LevStyle=0;
		m_f=0;
		m_LPGot=0;
		m_LPTarget=0;
		m_Level=0;
		m_q=0;
		m_LPHas=0;
		m_LevStart=0;
		m_LevFin=0;
		m_GameTick=0;
		m_NightVision=0;
		m_EndofGame=0;
		m_Tutorial=0;
		// p_FreeParticle and p_DoParticles scan slots 0 to this value inclusive, so 250 means 251
		// slots of m_Part.
		m_MostParticles=250;
		m_ControlY=.0f;
		m_ControlX=.0f;
		m_Lives=0;
		m_LevStarted=0;
		m_GameSeed=0;
		m_WasWorldImg=0;
		m_z=0;
		m_LabelY=.0f;
		m_LabelYP=.0f;
		m_mcx=0;
		m_mcy=0;
		m_ControlY2=.0f;
		m_ControlX2=.0f;
		m_ShowScore=0;
		m_PausedMenu=0;
		m_CogSpin=.0f;
		m_Ending=0;
		m_MostStars=100;
		m_CreditsIn=0;
		m_credx=0;
		m_credy=0;
		m_e=0;
		m_credscrA=.0f;
		m_credscrB=0;
		m_OptionsIn=0;
		m_Okdis=0;
		m_Omdis=0;
		m_DPadX=0;
		m_DPadY=0;
		m_DPadZ=.0f;
		m_J_AX=.0f;
		m_J_AY=.0f;
		m_J_AXU=.0f;
		m_J_AYU=.0f;
	}
	/**
	 * Second construction step: the constructor only sets fields, this runs the base class setup
	 * and returns this so creation can be chained.
	 */
	public final c_MyApp m_MyApp_new()
	{
		super.m_App_new();
		return this;
	}
	/**
	 * Loads an image sheet into a slot and records its size. The file suffix and frame size follow
	 * m_J_Retina: with factor 2, slot 97 'common/icons' at 32x32 loads 'common/icons-hd.png' with
	 * 64x64 frames and stores 64, 64 and 16 at m_imgd[291] to [293].
	 */
	public final int p_LoadImg(int t_imgSlot,String t_imgFile,int t_tw,int t_th,int t_count,int t_flags)
	{
		if(m_J_Retina==2){
			t_imgFile=t_imgFile+"-hd";
		}
		if(m_J_Retina==4){
			t_imgFile=t_imgFile+"-hd2";
		}
		t_imgFile=t_imgFile+".png";
		m_img[t_imgSlot]=null;
		m_img[t_imgSlot]=bb_graphics.g_LoadImage2(t_imgFile,m_J_Retina*t_tw,m_J_Retina*t_th,t_count,t_flags);
		m_imgd[t_imgSlot*3]=m_J_Retina*t_tw;
		m_imgd[t_imgSlot*3+1]=m_J_Retina*t_th;
		m_imgd[t_imgSlot*3+2]=t_count;
		return 0;
	}
	/**
	 * Loads a 128-frame glyph sheet and makes it the current font. m_imgd keeps the unscaled
	 * advance t_tw by t_th, such as 7 by 10, because p_Text multiplies it by the draw scale in
	 * logical units, not by the retina factor.
	 */
	public final int p_LoadFont(int t_imgSlot,String t_imgFile,int t_tw,int t_th)
	{
		if(m_J_Retina==2){
			t_imgFile=t_imgFile+"-hd";
		}
		if(m_J_Retina==4){
			t_imgFile=t_imgFile+"-hd2";
		}
		t_imgFile=t_imgFile+".png";
		// Font sheet: 128 glyph frames of 16x16 (scaled for retina)
		m_img[t_imgSlot]=bb_graphics.g_LoadImage2(t_imgFile,m_J_Retina*16,m_J_Retina*16,128,1);
		m_imgd[t_imgSlot*3]=t_tw;
		m_imgd[t_imgSlot*3+1]=t_th;
		m_imgd[t_imgSlot*3+2]=128;
		// Each font load replaces the current font, so after p_Loader step 6 font 90 is current.
		m_J_Font=t_imgSlot;
		return 0;
	}
	/**
	 * Resets the clear colour, picks the retina factor from the device size and loads the logo and
	 * small font, then sets m_J_Loader to 1 so p_OnUpdate runs every p_Loader step again. A
	 * 1280x720 device passes both size tests and gets factor 4.
	 */
	public final int p_Reload()
	{
		m_J_CLS_R=.0f;
		m_J_CLS_G=.0f;
		m_J_CLS_B=.0f;
		m_J_CLS_A=1.0f;
		m_J_Retina=1;
		m_J_RetinaD=1.0f;
		if(bb_graphics.g_DeviceWidth()>630 || bb_graphics.g_DeviceHeight()>630){
			m_J_Retina=2;
			m_J_RetinaD=0.5f;
		}
		if(bb_graphics.g_DeviceWidth()>1230 || bb_graphics.g_DeviceHeight()>1230){
			m_J_Retina=4;
			m_J_RetinaD=0.25f;
		}
		p_LoadImg(93,"common/AGAWLogo",256,256,1,1);
		p_LoadFont(90,"fonts/editundo",7,10);
		m_J_Loader=1;
		return 0;
	}
	// Parses the "|"-separated save state; each block is followed by a checksum and is reset when it does not match
	public final int p_Load()
	{
		String t_s=bb_app.g_LoadState();
		int t_test=0;
		String[] t_strings=bb_std_lang.split(t_s,"|");
		// m_c is the read cursor into t_strings; every section below advances it past its values
		// and their checksum.
		m_c=0;
		if(bb_.g_DebugMode==1){
			bb_std_lang.print(t_s);
		}
		// The settings checksum is the sum of Set[n]*n, so Set[0] never affects it; on a mismatch
		// all settings go to 0 except sound mode, which becomes 1.
		if(bb_std_lang.length(t_strings)>25){
			for(m_n=0;m_n<=24;m_n=m_n+1){
				m_Set[m_n]=(Integer.parseInt(t_strings[m_n].trim()));
				t_test+=m_Set[m_n]*m_n;
			}
			m_c+=25;
			m_v=(Integer.parseInt(t_strings[m_c].trim()));
			m_c+=1;
			if(t_test==m_v){
				bb_std_lang.print("Settings Loaded");
			}
			if(t_test!=m_v){
				bb_std_lang.print("Settings Checksum Invalid");
				for(m_n=0;m_n<=24;m_n=m_n+1){
					m_Set[m_n]=0;
				}
				m_Set[5]=1;
			}
			m_v=0;
		}
		// These floors keep the pad position and size usable when nothing was loaded: a fresh
		// start gets position 64, 64 and size 10.
		if(m_Set[10]<64){
			m_Set[10]=64;
		}
		if(m_Set[11]<64){
			m_Set[11]=64;
		}
		if(m_Set[12]<8){
			m_Set[12]=10;
		}
		if(m_Set[14]<1){
			m_Set[14]=64;
		}
		// Overscan is restored from Set[14] only when g_isOuya is 1; otherwise the setting is
		// forced to 1 and no overscan is applied.
		if(bb_.g_isOuya==1){
			bb_.g_overscan=(float)m_Set[14];
		}
		if(bb_.g_isOuya==0){
			m_Set[14]=1;
			bb_.g_overscan=0.0f;
		}
		// The badge section needs 9 more fields, 8 words plus their plain sum; when the string is
		// shorter, the flags cleared by p_OnCreate stay as they are.
		if(bb_std_lang.length(t_strings)>m_c+8){
			t_test=0;
			// Badges are stored as 8 words of 32 bits each
			for(m_w=0;m_w<=7;m_w=m_w+1){
				m_v=(Integer.parseInt(t_strings[m_c+m_w].trim()));
				for(m_b=0;m_b<=31;m_b=m_b+1){
					m_Badge[m_b+m_w*32]=(((m_v>>m_b) & 1)!=0);
				}
				t_test=t_test+m_v;
			}
			m_c+=8;
			m_v=(Integer.parseInt(t_strings[m_c].trim()));
			m_c+=1;
			if(t_test==m_v){
				bb_std_lang.print("Badges Loaded");
			}
			if(t_test!=m_v){
				bb_std_lang.print("Badge Checksum Invalid");
				for(m_b=0;m_b<=255;m_b=m_b+1){
					m_Badge[m_b]=false;
				}
			}
		}
		// Up to 24 score blocks, each 20 values interleaving a top score and a last score, then a
		// checksum weighting the top score at rank h by h+4 and the last score by g+h+3; for block
		// 0, rank 0 those weights are 4 and 3.
		for(m_g=0;m_g<=23;m_g=m_g+1){
			if(bb_std_lang.length(t_strings)>m_c+20){
				t_test=0;
				for(m_h=0;m_h<=9;m_h=m_h+1){
					m_High[m_g*10+m_h]=(Integer.parseInt(t_strings[m_c+m_h*2].trim()));
					t_test+=m_High[m_g*10+m_h]*(m_h+4);
					m_High[m_g*10+m_h+240]=(Integer.parseInt(t_strings[m_c+m_h*2+1].trim()));
					t_test+=m_High[m_g*10+m_h+240]*(m_g+m_h+3);
				}
				m_c+=20;
				m_v=(Integer.parseInt(t_strings[m_c].trim()));
				m_c+=1;
				if(t_test==m_v){
					bb_std_lang.print("Highscore "+String.valueOf(m_g)+" Loaded");
				}
				if(t_test!=m_v){
					bb_std_lang.print("Highscore "+String.valueOf(m_g)+" Checksum Invalid");
					for(m_h=0;m_h<=9;m_h=m_h+1){
						m_High[m_g*10+m_h]=0;
						m_High[m_g*10+m_h+240]=0;
					}
				}
			}
		}
		m_t=0;
		for(m_p=0;m_p<=100;m_p=m_p+1){
			// Quest blocks are 200 values plus a checksum weighting value g by g+4, the layout
			// p_SaveExtra writes; once a block is not fully present in the string, no later block
			// is read either.
			if(bb_std_lang.length(t_strings)>m_c+200){
				t_test=0;
				for(m_g=0;m_g<=199;m_g=m_g+1){
					m_QuestSc[m_p*200+m_g]=(Integer.parseInt(t_strings[m_c+m_g].trim()));
					t_test+=m_QuestSc[m_p*200+m_g]*(m_g+4);
					m_t+=1;
				}
				m_c+=200;
				m_v=(Integer.parseInt(t_strings[m_c].trim()));
				m_c+=1;
				if(t_test!=m_v){
					bb_std_lang.print("Quest Score "+String.valueOf(m_p)+" Checksum Invalid");
					for(m_g=0;m_g<=199;m_g=m_g+1){
						m_QuestSc[m_p*200+m_g]=0;
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Startup order matters: the update rate and music come first, p_Reload picks the retina
	 * factor and arms the loader, defaults are written, and only then does p_Load overwrite them
	 * from saved state. m_SaveTop -1 means no save is in progress, and m_MenuIn -32 starts the
	 * menu slid out.
	 */
	@Override
	public final int p_OnCreate()
	{
		if(bb_.g_isOuya==1){
			bb_.g_overscan=64.0f;
		}
		m_J_Fullscreen=0;
		m_FirstLoad_Jingle=0;
		m_WorldImg=0;
		m_SaveTop=-1;
		m_GameMode=1;
		bb_app.g_SetUpdateRate(60);
		m_J_WW=bb_graphics.g_DeviceWidth();
		m_J_WH=bb_graphics.g_DeviceHeight();
		if(bb_.g_HasMusic==1){
			m_MusicPlayer.p_JM_Init(32,4,3,3,4);
		}
		m_J_AX_Level=0.0f;
		m_J_AY_Level=0.0f;
		p_Reload();
		m_GameType=2;
		m_MenuIn=-32;
		m_ToSprites=50;
		m_Paused=0;
		m_PausedMove=-1;
		m_PausedIn=-64;
		for(m_n=0;m_n<=14;m_n=m_n+1){
			m_BadgeGet[m_n]=0;
			m_BadgeTick[m_n]=0;
		}
		for(m_n=0;m_n<=127;m_n=m_n+1){
			m_Badge[m_n]=false;
		}
		for(m_n=0;m_n<=18;m_n=m_n+1){
			m_but[m_n]=0;
		}
		for(m_n=0;m_n<=24;m_n=m_n+1){
			m_Set[m_n]=0;
		}
		m_Set[5]=1;
		for(m_n=0;m_n<=240;m_n=m_n+1){
			m_High[m_n]=0;
		}
		p_Load();
		for(m_n=0;m_n<=32;m_n=m_n+1){
			m_chan[m_n]=m_n;
		}
		return 0;
	}
	/**
	 * Replays the deferred draw list. Each frame it updates the frame rate, clears to the stored
	 * colour, re-derives the logical screen size and scale from the device, then draws every
	 * m_sprt record with its position scaled and offset by overscan.
	 */
	@Override
	public final int p_OnRender()
	{
		if(bb_.g_HasMusic==1){
			m_MusicPlayer.p_JM_Alive_R();
		}
		if(bb_app.g_Millisecs()-m_lmsr>0){
			// The average keeps nine tenths of its old value each frame, so it follows a change in
			// frame time over roughly ten frames.
			m_fpsr=1000/(bb_app.g_Millisecs()-m_lmsr);
		}
		m_fpsra=(m_fpsra*9+m_fpsr)/10;
		m_lmsr=bb_app.g_Millisecs();
		bb_graphics.g_SetColor(m_J_CLS_R,m_J_CLS_G,m_J_CLS_B);
		bb_graphics.g_SetAlpha(m_J_CLS_A);
		bb_graphics.g_DrawRect(-1.0f,-1.0f,(float)(bb_graphics.g_DeviceWidth()+2),(float)(bb_graphics.g_DeviceHeight()+2));
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		// A change in device size sets m_J_Loader to 1, which makes p_OnUpdate reload every asset
		// at the new retina factor.
		if(m_J_WW!=bb_graphics.g_DeviceWidth() || m_J_WH!=bb_graphics.g_DeviceHeight()){
			m_J_Loader=1;
			m_J_WW=bb_graphics.g_DeviceWidth();
			m_J_WH=bb_graphics.g_DeviceHeight();
		}
		if(m_J_WW==1920 && m_J_WH!=1080){
		}
		// The logical screen is 640x480 in landscape and 800x600 in portrait; orientation here
		// comes from the previous frame's g_jscrw and g_jscrh and is recomputed below from the new
		// ones.
		m_Orientation=1;
		if(bb_.g_jscrh>bb_.g_jscrw){
			m_Orientation=0;
		}
		bb_.g_rawscrw=640.0f;
		bb_.g_rawscrh=480.0f;
		if(m_Orientation==0){
			bb_.g_rawscrw=800.0f;
			bb_.g_rawscrh=600.0f;
		}
		// Both scales are computed with overscan removed, then the larger one is used for both
		// axes and g_jscrw, g_jscrh become the device size divided by it. For 1280x720 with no
		// overscan, scaleX 2 beats scaleY 1.5, so the logical screen is 640x360.
		m_scaleX=((float)(bb_graphics.g_DeviceWidth())-bb_.g_overscan*2.0f)/bb_.g_rawscrw;
		m_scaleY=((float)(bb_graphics.g_DeviceHeight())-bb_.g_overscan*2.0f)/bb_.g_rawscrh;
		float t_bxscale=(float)bb_graphics.g_DeviceWidth()/bb_.g_rawscrw;
		float t_byscale=(float)bb_graphics.g_DeviceHeight()/bb_.g_rawscrh;
		m_r=1;
		if(bb_math.g_Abs2(m_scaleY-1.0f)<bb_math.g_Abs2(m_scaleX-1.0f)){
			m_r=2;
		}
		if(m_scaleX>m_scaleY){
			m_r=1;
		}
		if(m_scaleY>m_scaleX){
			m_r=2;
		}
		if(m_r==2){
			m_scaleX=m_scaleY;
			t_bxscale=t_byscale;
			bb_.g_jscrw=(float)bb_graphics.g_DeviceWidth()/t_bxscale;
			bb_.g_jscrh=(float)bb_graphics.g_DeviceHeight()/t_bxscale;
		}
		if(m_r==1){
			m_scaleY=m_scaleX;
			bb_.g_jscrw=(float)bb_graphics.g_DeviceWidth()/t_bxscale;
			bb_.g_jscrh=(float)bb_graphics.g_DeviceHeight()/t_bxscale;
		}
		m_Orientation=1;
		if(bb_.g_jscrh>bb_.g_jscrw){
			m_Orientation=0;
		}
		// Vertical overscan scaled by the device aspect ratio; p_OnUpdate subtracts the same value
		// when mapping the pointer back.
		float t_oy=bb_.g_overscan*((float)bb_graphics.g_DeviceHeight()/(float)bb_graphics.g_DeviceWidth());
		if(m_sprtup>0){
			// Each sprite entry takes 15 floats; the first is an image slot or a shape code (-3717 rect, -3716 ellipse, -3715 line)
			for(m_n=0;m_n<=m_sprtup-15;m_n=m_n+15){
				bb_graphics.g_SetAlpha(m_sprt[m_n+7]);
				bb_graphics.g_SetColor(m_sprt[m_n+10],m_sprt[m_n+11],m_sprt[m_n+12]);
				float t_t1=m_sprt[m_n];
				if(t_t1==-3717.0f){
					bb_graphics.g_DrawRect(m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_oy,m_sprt[m_n+4]*m_scaleX,m_sprt[m_n+5]*m_scaleY);
				}else{
					if(t_t1==-3716.0f){
						bb_graphics.g_DrawEllipse(m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_oy,m_sprt[m_n+4]*m_scaleX,m_sprt[m_n+5]*m_scaleY);
					}else{
						if(t_t1==-3715.0f){
							bb_graphics.g_DrawLine(m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_oy,m_sprt[m_n+4]*m_scaleX+bb_.g_overscan,m_sprt[m_n+5]*m_scaleY+t_oy);
						}else{
							// Image records skip negative and empty slots, and their scale is
							// multiplied by m_J_RetinaD because sheets are loaded at retina size.
							// Line records above store their second end point in [4],[5] rather
							// than a size.
							if(m_sprt[m_n]>-1.0f){
								if(m_img[(int)m_sprt[m_n]]!=null){
									bb_graphics.g_DrawImage2(m_img[(int)m_sprt[m_n]],m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_oy,m_sprt[m_n+3],m_sprt[m_n+4]*m_scaleX*m_J_RetinaD,m_sprt[m_n+5]*m_scaleY*m_J_RetinaD,(int)m_sprt[m_n+6]);
								}
							}
						}
					}
				}
			}
		}
		bb_graphics.g_SetAlpha(0.5f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	/**
	 * Switches character-mapped pad input on or off. On, it enables keyboard text input and reads
	 * characters until none remain, so stale ones do not press virtual buttons; off, it clears
	 * virtual buttons 0 to 18.
	 */
	public final int p_iCade(int t_on)
	{
		if(t_on==1){
			bb_input.g_EnableKeyboard();
			bb_.g_iCadeControls=1;
			// Drain any pending key characters
			do{
				m_a=bb_input.g_GetChar();
			}while(!(m_a==0));
		}
		if(t_on==0){
			bb_input.g_DisableKeyboard();
			bb_.g_iCadeControls=0;
			for(m_n=0;m_n<=18;m_n=m_n+1){
				m_but[m_n]=0;
			}
		}
		return 0;
	}
	/**
	 * Builds the first part of the save string in the order and with the checksums p_Load expects,
	 * then sets m_SaveTop to 0 so p_OnUpdate calls p_SaveExtra every tick to append the quest
	 * blocks; nothing reaches storage here. With Set[1]=37 and Set[5]=1 the settings checksum is
	 * 37*1+1*5=42.
	 */
	public final int p_Save()
	{
		String saveData="";
		int saveSum=0;
		m_n=0;
		while(m_n<=24){
			saveData+=String.valueOf(m_Set[m_n])+"|";
			saveSum+=(m_Set[m_n])*m_n;
			m_n=m_n+1;
		}
		saveData+=String.valueOf(saveSum)+"|";
		saveSum=0;
		m_w=0;
		while(m_w<=7){
			m_v=0;
			m_b=0;
			// pack 32 badges into one word
			while(m_b<=31){
				// Badge 31 of a word sets the sign bit, so the word can be negative;
				// String.valueOf here and Integer.parseInt in p_Load round-trip it exactly.
				m_v=m_v+((((m_Badge[m_w*32+m_b])?1:0)<<m_b));
				m_b=m_b+1;
			}
			saveData+=String.valueOf(m_v)+"|";
			saveSum+=m_v;
			m_w=m_w+1;
		}
		saveData+=String.valueOf(saveSum)+"|";
		saveSum=0;
		m_g=0;
		while(m_g<=23){
			m_h=0;
			while(m_h<=9){
				saveData+=String.valueOf(m_High[m_g*10+m_h])+"|";
				saveSum+=(m_High[m_g*10+m_h])*(m_h+4);
				// 24*10 is the offset of the last-score table, the same 240 that p_Load and the
				// menu use.
				saveData+=String.valueOf(m_High[m_g*10+m_h+(24*10)])+"|";
				saveSum+=(m_High[m_g*10+m_h+(24*10)])*(m_g+m_h+3);
				m_h=m_h+1;
			}
			saveData+=String.valueOf(saveSum)+"|";
			saveSum=0;
			m_g=m_g+1;
		}
		if(bb_.g_DebugMode==1){
			bb_std_lang.print(saveData);
		}
		m_SaveOut=saveData;
		m_SaveTop=0;
		return 0;
	}
	/**
	 * On suspend, disables character-mapped input, puts a running game (mode above 9) into the
	 * paused state with the pause panel already at mid-screen, slows updates to 5 per second and
	 * starts a save. Because p_SaveExtra appends 200 values per tick, the save needs 100 ticks to
	 * finish.
	 */
	@Override
	public final int p_OnSuspend()
	{
		p_iCade(0);
		if(m_GameMode<10){
			m_Paused=0;
			m_PausedMove=0;
			m_PausedIn=0;
		}
		if(m_GameMode>9){
			m_Paused=1;
			m_PausedMove=1;
			m_PausedIn=(int)(bb_.g_jscrh/2.0f);
		}
		bb_app.g_SetUpdateRate(5);
		p_Save();
		return 0;
	}
	/**
	 * Restores the same pause state as suspend, so a resumed game waits on the pause panel, and
	 * returns to 60 updates per second.
	 */
	@Override
	public final int p_OnResume()
	{
		if(m_GameMode<10){
			m_Paused=0;
			m_PausedMove=0;
			m_PausedIn=0;
		}
		if(m_GameMode>9){
			m_Paused=1;
			m_PausedMove=1;
			m_PausedIn=(int)(bb_.g_jscrh/2.0f);
		}
		bb_app.g_SetUpdateRate(60);
		p_iCade(0);
		return 0;
	}
	/**
	 * Appends the next 200 quest scores from m_SaveTop with a checksum weighting value m by m+4,
	 * the block layout p_Load reads. Once 200*10*5*2 = 20000 values are appended, after 100 calls,
	 * the full string goes to g_SaveState and m_SaveTop returns to -1 so p_OnUpdate stops calling.
	 */
	public final int p_SaveExtra()
	{
		String saveData="";
		int saveSum=0;
		m_m=0;
		while(m_m<=199){
			saveData+=String.valueOf(m_QuestSc[m_SaveTop])+"|";
			saveSum+=(m_QuestSc[m_SaveTop])*(m_m+4);
			m_SaveTop+=1;
			m_m+=1;
		}
		saveData+=String.valueOf(saveSum)+"|";
		m_SaveOut+=saveData;
		if(m_SaveTop>=200*10*5*2){
			bb_app.g_SaveState(m_SaveOut);
			m_SaveTop=-1;
			bb_std_lang.print("Saved");
		}
		return 0;
	}
	public final int p_FullscreenFlip()
	{
		return 0;
	}
	/**
	 * Port -1 stands for no joypad and yields 0, which lets p_PlayKey share the stick test on its
	 * keyboard-only path.
	 */
	public final float p_StickY(int index,int port)
	{
		if(port>-1){
			return bb_input.g_JoyY(index, port);
		}else{
			return 0;
		}
	}
	/**
	 * Same port rule as p_StickY, for the horizontal axis.
	 */
	public final float p_StickX(int index,int port)
	{
		if(port>-1){
			return bb_input.g_JoyX(index, port);
		}else{
			return 0;
		}
	}
	/**
	 * Returns 1 while logical control sk is held on the keyboard, on joypad port, or as virtual
	 * button m_but[sk]. Codes 0, 3, 5 and 8 are what p_AnalogueControl reads as up, left, right
	 * and down, 10 to 15 are action buttons and 99 is back; codes with no case, such as 16 and 17,
	 * give 0. With stck 1 a stick past 0.4 also counts; port -1 reads keys and virtual buttons
	 * only.
	 */
	public final int p_PlayKey(int sk,int stck,int port)
	{
		int k=0;
		if(port>-1){
			// With character-mapped input off, letter keys count as well; when it is on only the
			// other keys and m_but are read, since p_OnUpdate turns incoming letters into m_but
			// states.
			if(bb_.g_iCadeControls==0){
				switch(sk){
				case 0:
					if(bb_input.g_KeyDown (38)!=0 || bb_input.g_KeyDown (87)!=0 || bb_input.g_JoyDown(9,port)!=0 || ((p_StickY(0,port)<-0.4f)==true && stck==1) || m_but[0]!=0){
						k=1;
					}
					break;
				case 3:
					if(bb_input.g_KeyDown (37)!=0 || bb_input.g_KeyDown (65)!=0 || bb_input.g_JoyDown(8,port)!=0 || ((p_StickX(0,port)<-0.4f)==true && stck==1) || m_but[3]!=0){
						k=1;
					}
					break;
				case 5:
					if(bb_input.g_KeyDown (39)!=0 || bb_input.g_KeyDown (68)!=0 || bb_input.g_JoyDown(10,port)!=0 || ((p_StickX(0,port)>0.4f)==true && stck==1) || m_but[5]!=0){
						k=1;
					}
					break;
				case 8:
					if(bb_input.g_KeyDown (40)!=0 || bb_input.g_KeyDown (83)!=0 || bb_input.g_JoyDown(11,port)!=0 || ((p_StickY(0,port)>0.4f)==true && stck==1) || m_but[8]!=0){
						k=1;
					}
					break;
				case 10:
					if(bb_input.g_KeyDown (90)!=0 || bb_input.g_KeyDown (74)!=0 || bb_input.g_KeyDown (32)!=0|| bb_input.g_KeyDown (13)!=0 || bb_input.g_JoyDown(0,port)!=0 || m_but[10]!=0){
						k=1;
					}
					break;
				case 11:
					if(bb_input.g_KeyDown (88)!=0 || bb_input.g_KeyDown (75)!=0 || bb_input.g_KeyDown (17)!=0 || bb_input.g_JoyDown(1,port)!=0 || m_but[11]!=0){
						k=1;
					}
					break;
				case 12:
					if(bb_input.g_KeyDown (67)!=0 || bb_input.g_KeyDown (76)!=0 || bb_input.g_KeyDown (16)!=0 || bb_input.g_JoyDown(2,port)!=0 || m_but[12]!=0){
						k=1;
					}
					break;
				case 13:
					if(bb_input.g_KeyDown (86)!=0 || bb_input.g_KeyDown (73)!=0 || bb_input.g_JoyDown(3,port)!=0 || m_but[13]!=0){
						k=1;
					}
					break;
				case 14:
					if(bb_input.g_KeyDown (66)!=0 || bb_input.g_KeyDown (85)!=0 || bb_input.g_JoyDown(4,port)!=0 || m_but[14]!=0){
						k=1;
					}
					break;
				case 15:
					if(bb_input.g_KeyDown (78)!=0 || bb_input.g_KeyDown (79)!=0 || bb_input.g_JoyDown(5,port)!=0 || m_but[15]!=0){
						k=1;
					}
					break;
				// When g_isOuya is 1, back comes only from m_but[19], which p_OnUpdate sets from a
				// joypad hit each tick.
				case 99:
				if(bb_.g_isOuya==0){
					if(bb_input.g_KeyDown (27)!=0 || bb_input.g_KeyDown (192)!=0 || bb_input.g_KeyDown (46)!=0 || bb_input.g_KeyDown (8)!=0 || bb_input.g_JoyDown(6,port)!=0 || bb_input.g_JoyDown(7,port)!=0 || bb_input.g_JoyDown(14,port)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
						k=1;
					}
				}else{
					if(bb_.g_isOuya==1){
						k=m_but[19];
					}
				}
				break;
				}
			}
			if(bb_.g_iCadeControls==1){
				switch(sk){
				case 0:
					if(bb_input.g_KeyDown (38)!=0 || bb_input.g_JoyDown(9,port)!=0 || m_but[0]!=0){
						k=1;
					}
					break;
				case 3:
					if(bb_input.g_KeyDown (37)!=0 || bb_input.g_JoyDown(8,port)!=0 || m_but[3]!=0){
						k=1;
					}
					break;
				case 5:
					if(bb_input.g_KeyDown (39)!=0 || bb_input.g_JoyDown(10,port)!=0 || m_but[5]!=0){
						k=1;
					}
					break;
				case 8:
					if(bb_input.g_KeyDown (40)!=0 || bb_input.g_JoyDown(11,port)!=0 || m_but[8]!=0){
						k=1;
					}
					break;
				case 10:
					if(bb_input.g_KeyDown (32)!=0 || bb_input.g_KeyDown (13)!=0 || bb_input.g_JoyDown(0,port)!=0 || m_but[10]!=0){
						k=1;
					}
					break;
				case 11:
					if(bb_input.g_KeyDown (17)!=0 || bb_input.g_JoyDown(1,port)!=0 || m_but[11]!=0){
						k=1;
					}
					break;
				case 12:
					if(bb_input.g_KeyDown (16)!=0 || bb_input.g_JoyDown(2,port)!=0 || m_but[12]!=0){
						k=1;
					}
					break;
				case 13:
					if(bb_input.g_JoyDown(3,port)!=0 || m_but[13]!=0){
						k=1;
					}
					break;
				case 14:
					if(bb_input.g_JoyDown(4,port)!=0 || m_but[14]!=0){
						k=1;
					}
					break;
				case 15:
					if(bb_input.g_JoyDown(5,port)!=0 || m_but[15]!=0){
						k=1;
					}
					break;
				case 99:
					if(bb_input.g_KeyDown (27)!=0 || bb_input.g_KeyDown (46)!=0 || bb_input.g_KeyDown (8)!=0 || bb_input.g_JoyDown(7,port)!=0 || bb_input.g_JoyDown(6,port)!=0 || bb_input.g_JoyDown(14,port)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
						k=1;
					}
					break;
				}
			}
		}
		if(port==-1){
			if(bb_.g_iCadeControls==0){
				switch(sk){
				case 0:
					if(bb_input.g_KeyDown (38)!=0 || bb_input.g_KeyDown (87)!=0 || m_but[0]!=0){
						k=1;
					}
					break;
				case 3:
					if(bb_input.g_KeyDown (37)!=0 || bb_input.g_KeyDown (65)!=0 || m_but[3]!=0){
						k=1;
					}
					break;
				case 5:
					if(bb_input.g_KeyDown (39)!=0 || bb_input.g_KeyDown (68)!=0 || m_but[5]!=0){
						k=1;
					}
					break;
				case 8:
					if(bb_input.g_KeyDown (40)!=0 || bb_input.g_KeyDown (83)!=0 || m_but[8]!=0){
						k=1;
					}
					break;
				case 10:
					if(bb_input.g_KeyDown (90)!=0 || bb_input.g_KeyDown (74)!=0 || bb_input.g_KeyDown (32)!=0|| bb_input.g_KeyDown (13)!=0 || m_but[10]!=0){
						k=1;
					}
					break;
				case 11:
					if(bb_input.g_KeyDown (88)!=0 || bb_input.g_KeyDown (75)!=0 || bb_input.g_KeyDown (17)!=0 || m_but[11]!=0){
						k=1;
					}
					break;
				case 12:
					if(bb_input.g_KeyDown (67)!=0 || bb_input.g_KeyDown (76)!=0 || bb_input.g_KeyDown (16)!=0 || m_but[12]!=0){
						k=1;
					}
					break;
				case 13:
					if(bb_input.g_KeyDown (86)!=0 || bb_input.g_KeyDown (73)!=0 || m_but[13]!=0){
						k=1;
					}
					break;
				case 14:
					if(bb_input.g_KeyDown (66)!=0 || bb_input.g_KeyDown (85)!=0 || m_but[14]!=0){
						k=1;
					}
					break;
				case 15:
					if(bb_input.g_KeyDown (78)!=0 || bb_input.g_KeyDown (79)!=0 || m_but[15]!=0){
						k=1;
					}
					break;
				case 99:
				if(bb_.g_isOuya==0){
					if(bb_input.g_KeyDown (27)!=0 || bb_input.g_KeyDown (192)!=0 || bb_input.g_KeyDown (46)!=0 || bb_input.g_KeyDown (8)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
						k=1;
					}
				}else{
					if(bb_.g_isOuya==1){
						k=m_but[19];
					}
				}
				break;
				}
			}
			if(bb_.g_iCadeControls==1){
				switch(sk){
				case 0:
					if(bb_input.g_KeyDown (38)!=0 || m_but[0]!=0){
						k=1;
					}
					break;
				case 3:
					if(bb_input.g_KeyDown (37)!=0 || m_but[3]!=0){
						k=1;
					}
					break;
				case 5:
					if(bb_input.g_KeyDown (39)!=0 || m_but[5]!=0){
						k=1;
					}
					break;
				case 8:
					if(bb_input.g_KeyDown (40)!=0 || m_but[8]!=0){
						k=1;
					}
					break;
				case 10:
					if(bb_input.g_KeyDown (32)!=0 || bb_input.g_KeyDown (13)!=0 || m_but[10]!=0){
						k=1;
					}
					break;
				case 11:
					if(bb_input.g_KeyDown (17)!=0 || m_but[11]!=0){
						k=1;
					}
					break;
				case 12:
					if(bb_input.g_KeyDown (16)!=0 || m_but[12]!=0){
						k=1;
					}
					break;
				case 13:
					// Buttons 13 to 15 have no key on this path, only their virtual state.
					k=m_but[13];
					break;
				case 14:
					k=m_but[14];
					break;
				case 15:
					k=m_but[15];
					break;
				case 99:
					if(bb_input.g_KeyDown (27)!=0 || bb_input.g_KeyDown (46)!=0 || bb_input.g_KeyDown (8)!=0 || m_but[16]!=0 || m_but[17]!=0 || m_but[19]!=0){
						k=1;
					}
					break;
				}
			}
		}
		return k;
	}
	/**
	 * Sums p_PlayKey over ports 0 to 3, so the result is a count, not a flag: a held virtual
	 * button alone adds 1 per port and returns 4. Callers compare it with 0.
	 */
	public final int p_PlayKeyAll(int key,int stck)
	{
		int k2=0;
		int dev;
		for(dev=0;dev<=3;dev=dev+1){
			k2+=p_PlayKey(key, stck, dev);
		}
		return k2;
	}
	public final int p_ResetDraw()
	{
		m_J_Scale_X=1.0f;
		m_J_Scale_Y=1.0f;
		m_J_Rot=0;
		m_J_R=255.0f;
		m_J_G=255.0f;
		m_J_B=255.0f;
		m_J_A=1.0f;
		m_J_Blend=1;
		return 0;
	}
	/**
	 * Starts a new screen of drawing: resets the clip box to the logical screen, optionally sets
	 * the clear colour that p_OnRender paints, resets the draw state and empties the sprite list,
	 * so last tick's records are not replayed with this tick's.
	 */
	public final int p_CLS2D(float r,float g,float b,float a)
	{
		m_J_ClipA=0;
		m_J_ClipB=0;
		m_J_ClipC=bb_.g_jscrw;
		m_J_ClipD=bb_.g_jscrh;
		// -3717 or below keeps the previous clear colour
		if(r>-3717.0f){
			m_J_CLS_R=r;
			m_J_CLS_G=g;
			m_J_CLS_B=b;
			m_J_CLS_A=a;
		}
		p_ResetDraw();
		m_sprtup=0;
		return 0;
	}
	/**
	 * Colour always changes, while an alpha of -3717 or below keeps the current alpha, so callers
	 * can tint without undoing a fade set by p_Alpha.
	 */
	public final int p_SetCol(float scR,float scG,float scB,float scA)
	{
		m_J_R=scR;
		m_J_G=scG;
		m_J_B=scB;
		if(scA>-3717.0f){
			m_J_A=scA;
		}
		return 0;
	}
	/**
	 * Appends a rectangle record. The 37485 limit keeps a whole 15-float record inside the array;
	 * once the list is full further draws are dropped for that tick. Width and height go in
	 * [4],[5] as logical sizes that p_OnRender multiplies by the screen scale.
	 */
	public final int p_Rect(float x,float y,float w,float h)
	{
		if(m_sprtup<=37485){
			// -3717 in the image slot marks a plain rectangle
			m_sprt[m_sprtup]=-3717.0f;
			m_sprt[m_sprtup+1]=x;
			m_sprt[m_sprtup+2]=y;
			m_sprt[m_sprtup+6]=0;
			m_sprt[m_sprtup+4]=w;
			m_sprt[m_sprtup+5]=h;
			m_sprt[m_sprtup+3]=m_J_Rot;
			m_sprt[m_sprtup+7]=m_J_A;
			m_sprt[m_sprtup+10]=m_J_R;
			m_sprt[m_sprtup+11]=m_J_G;
			m_sprt[m_sprtup+12]=m_J_B;
			m_sprt[m_sprtup+13]=m_J_Blend;
			m_sprtup=m_sprtup+15;
		}
		return 0;
	}
	/**
	 * Appends an image record with the current scale rather than a size; p_OnRender multiplies it
	 * by the screen scale and m_J_RetinaD, so a 64-pixel frame loaded at factor 2 draws 32 logical
	 * units wide at scale 1.
	 */
	public final int p_DrawImg(int id,float x,float y,float fr)
	{
		if(m_sprtup<=37485){
			m_sprt[m_sprtup]=id;
			m_sprt[m_sprtup+1]=x;
			m_sprt[m_sprtup+2]=y;
			m_sprt[m_sprtup+6]=fr;
			m_sprt[m_sprtup+4]=m_J_Scale_X;
			m_sprt[m_sprtup+5]=m_J_Scale_Y;
			m_sprt[m_sprtup+3]=m_J_Rot;
			m_sprt[m_sprtup+7]=m_J_A;
			m_sprt[m_sprtup+10]=m_J_R;
			m_sprt[m_sprtup+11]=m_J_G;
			m_sprt[m_sprtup+12]=m_J_B;
			m_sprt[m_sprtup+13]=m_J_Blend;
			m_sprtup=m_sprtup+15;
		}
		return 0;
	}
	/**
	 * Negative scales mirror the image, as p_Game does with -1 for a left-facing player.
	 */
	public final int p_SetSize(float sx,float sy)
	{
		m_J_Scale_X=sx;
		m_J_Scale_Y=sx;
		// A second value of -3717 or below gives a uniform scale taken from sx.
		if(sy>-3717.0f){
			m_J_Scale_Y=sy;
		}
		return 0;
	}
	/**
	 * Draws an image and reports 1 when any of the ten touch points lies inside its box while the
	 * pointer is down. The box is centred on bX,bY with half sizes of frame size times m_J_RetinaD
	 * times scale times 0.5: icons in slot 97 at factor 2 and scale 3 give 64*0.5*3*0.5 = 48
	 * either side.
	 */
	public final int p_Button(int picNo,float bX, float bY,int frm)
	{
		p_DrawImg(picNo,bX,bY,frm);
		m_o=0;

		// any touch point inside the drawn image counts as a press
		for(int i=0;i<=9;i=i+1) {
			if (m_tx[i]>bX-((float)(m_imgd[picNo*3])*m_J_RetinaD*m_J_Scale_X*0.5f) && m_tx[i]<((float)(m_imgd[picNo*3])*m_J_RetinaD*m_J_Scale_X*0.5f)+bX && m_ty[i]>bY-((float)(m_imgd[picNo*3+1])*m_J_RetinaD*m_J_Scale_Y*0.5f) && m_ty[i]<((float)(m_imgd[picNo*3+1])*m_J_RetinaD*m_J_Scale_Y*0.5f)+bY && m_mdAll>0) {
				m_o=1;

			}
		}
		
		return m_o;
	}
	// Sound playback, text drawing and the quest selection screen.
	public final int p_PlaySFX(int t_fs,float t_fpitch,float t_fvol,float t_fpan){
		if(m_Set[5]==1 || m_Set[5]==2){
			m_LChan=(m_LChan+1)%24;
			if(m_LChan<0){
				m_LChan=0;
			}
			if(m_LChan>31){
				m_LChan=0;
			}
			bb_audio.g_StopChannel(m_chan[m_LChan]);
			bb_audio.g_PlaySound(m_sfx[t_fs],m_chan[m_LChan],0);
			bb_audio.g_SetChannelRate(m_chan[m_LChan],t_fpitch);
			bb_audio.g_SetChannelVolume(m_chan[m_LChan],t_fvol);
			bb_audio.g_SetChannelPan(m_chan[m_LChan],t_fpan);
		}
		return 0;
	}
	/**
	 * Draws text as font frames in two passes: the first adds up the advance of all but the last
	 * character of ' '+text to get the width, the second places glyphs. t_fc shifts along the text
	 * by halves of that width (0 start, 1 centre, 2 end) and t_fcy-1 shifts by half line heights,
	 * both following m_J_Rot. Centred 'AB' in font 90 at scale 2 measures 28 units and starts 14
	 * before t_fx.
	 */
	public final int p_Text(float t_fx,float t_fy,String t_ftxt,float t_fc,float t_fcy){
		String s=" "+t_ftxt;
		int t_fl=0;
		int t_fwt=0;
		int t_fv=0;
		int t_fn=0;
		float t_fw=.0f;
		float t_fsx=.0f;
		float t_fsy=.0f;
		for(t_fn=0;t_fn<=s.length()-2;t_fn=t_fn+1){
			t_fv=(int)s.charAt(t_fn);
			t_fv=t_fv-32;
			t_fw=0.0f;
			// Font 90 gets per-glyph spacing tweaks keyed by frame number, the character code
			// minus 32; other fonts use the plain advance.
			if(m_J_Font==90){
				if(t_fv==77 || t_fv==87){
					t_fw=2.0f;
				}
				if(t_fv==45 || t_fv==55){
					t_fw=1.0f;
				}
				if(t_fv==70 || t_fv==73 || t_fv==76){
					t_fw=-3.0f;
				}
				if(t_fv==83 || t_fv==74 || t_fv==75 || t_fv==82 || t_fv==84 || t_fv==78 || t_fv==90){
					t_fw=-1.0f;
				}
			}
			t_fwt=(int)((float)t_fwt+((float)m_imgd[m_J_Font*3]+t_fw)*m_J_Scale_X);
		}
		float t_fmx=.0f;
		t_fmx=t_fcy-1.0f;
		t_fsx=t_fx+(float)Math.sin((-m_J_Rot-90.0f)*bb_std_lang.D2R)*(float)t_fwt*(t_fc/2.0f);
		t_fsy=t_fy-(float)Math.cos((-m_J_Rot-90.0f)*bb_std_lang.D2R)*(float)t_fwt*(t_fc/2.0f);
		t_fsx=t_fsx+(float)Math.sin((-m_J_Rot)*bb_std_lang.D2R)*(float)(m_imgd[m_J_Font*3+1]*m_J_Scale_Y)*(t_fmx/2.0f);
		t_fsy=t_fsy-(float)Math.cos((-m_J_Rot)*bb_std_lang.D2R)*(float)(m_imgd[m_J_Font*3+1]*m_J_Scale_Y)*(t_fmx/2.0f);
		t_fx=t_fsx;
		t_fy=t_fsy;
		for(t_fn=0;t_fn<=s.length()-1;t_fn=t_fn+1){
			t_fv=(int)s.charAt(t_fn);
			t_fv=t_fv-32;
			t_fw=0.0f;
			if(m_J_Font==90){
				if(t_fv==77 || t_fv==87){
					t_fw=2.0f;
				}
				if(t_fv==45 || t_fv==55){
					t_fw=1.0f;
				}
				if(t_fv==70 || t_fv==73 || t_fv==76){
					t_fw=-3.0f;
				}
				if(t_fv==83 || t_fv==74 || t_fv==75 || t_fv==82 || t_fv==84 || t_fv==78 || t_fv==90){
					t_fw=-1.0f;
				}
			}
			// A literal "\n" in the text starts a new line below the starting point
			if(s.charAt(t_fn)==92 && s.charAt(t_fn+1)=='n'){
				// Skips the 'n' and sets t_fv to -32, a value that neither draws nor advances; the
				// next line starts t_fl line heights below the start point.
				t_fn=t_fn+1;
				t_fv=-32;
				t_fl=t_fl+1;
				t_fx=t_fsx+(float)Math.sin((-m_J_Rot+180.0f)*bb_std_lang.D2R)*(((float)m_imgd[m_J_Font*3+1]+t_fw)*m_J_Scale_Y*(float)t_fl);
				t_fy=t_fsy-(float)Math.cos((-m_J_Rot+180.0f)*bb_std_lang.D2R)*(((float)m_imgd[m_J_Font*3+1]+t_fw)*m_J_Scale_Y*(float)t_fl);
			}
			// Frame 0 is the space and is not drawn, but it still advances the pen like any other
			// character.
			if(t_fv>0 && t_fv<128){
				this.p_DrawImg(m_J_Font,t_fx,t_fy,(float)t_fv);
			}
			if(t_fv>-32){
				t_fx=t_fx+(float)Math.sin((-m_J_Rot+90.0f)*bb_std_lang.D2R)*(((float)m_imgd[m_J_Font*3]+t_fw)*m_J_Scale_X);
				t_fy=t_fy-(float)Math.cos((-m_J_Rot+90.0f)*bb_std_lang.D2R)*(((float)m_imgd[m_J_Font*3]+t_fw)*m_J_Scale_X);
			}
		}
		return 0;
	}
	/**
	 * Stores the angle negated; p_Text works with -m_J_Rot, so the two negations cancel in its
	 * trigonometry.
	 */
	public final int p_SetRot(float t_fr){
		m_J_Rot=-t_fr;
		return 0;
	}
	public final int p_Alpha(float t_fa){
		m_J_A=t_fa;
		return 0;
	}
	/**
	 * Draws a category heading: frame 1 of the menu bar at half alpha 45 units right of the point,
	 * then double-size text from the point, vertically centred. It leaves scale 1 and alpha 1
	 * rather than restoring the caller's values.
	 */
	public final int p_Toxt(int t_fx,int t_fy,String t_ftxt){
		this.p_Alpha(0.5f);
		this.p_DrawImg(10,(float)t_fx+45.0f,(float)t_fy,1.0f);
		this.p_SetSize(2.0f,-3717.0f);
		this.p_Alpha(1.0f);
		this.p_Text((float)t_fx,(float)t_fy,t_ftxt,0.0f,1.0f);
		this.p_SetSize(1.0f,-3717.0f);
		return 0;
	}
	/**
	 * Like p_Button, but the hit box covers only half the image height, a quarter above and below
	 * the centre. A menu bar from slot 10 at factor 2 is 512x128 in m_imgd, so at scale 1 it
	 * responds within 128 units either side and 16 above and below.
	 */
	public final int p_Button_B(int t_fi,float t_fx,float t_fy,int t_ff){
		this.p_DrawImg(t_fi,t_fx,t_fy,(float)t_ff);
		m_o=0;
		int t_fn=0;
		for(t_fn=0;t_fn<=9;t_fn=t_fn+1){
			if(m_tx[t_fn]>t_fx-(float)(m_imgd[t_fi*3]*m_J_RetinaD)*m_J_Scale_X*0.5f && m_tx[t_fn]<(float)(m_imgd[t_fi*3]*m_J_RetinaD)*m_J_Scale_X*0.5f+t_fx){
				if(m_ty[t_fn]>t_fy-(float)(m_imgd[t_fi*3+1]*m_J_RetinaD)*m_J_Scale_Y*0.25f && m_ty[t_fn]<(float)(m_imgd[t_fi*3+1]*m_J_RetinaD)*m_J_Scale_Y*0.25f+t_fy){
					if(m_mdAll>0){
						m_o=1;
					}
				}
			}
		}
		return m_o;
	}
	/**
	 * Opens the quest list at the first level without a score. The mode block is 0 for game type
	 * 1, 4 for 5 and 8 for 9, and m_QuestTopLev becomes one past the highest scored level. If
	 * levels 0 to 12 are scored, the top level is 13, giving page 1, row 3 and a scroll aim of
	 * 128-3*72 = -88.
	 */
	public final int p_GotoQuest(){
		m_QuestMode=0;
		if(m_GameType==5){
			m_QuestMode=4;
		}
		if(m_GameType==9){
			m_QuestMode=8;
		}
		m_QuestTopLev=0;
		m_QuestUpdate=30;
		for(m_n=0;m_n<=999;m_n=m_n+1){
			if(m_QuestSc[m_QuestMode*1000+m_n]>0){
				m_QuestTopLev=m_n+1;
			}
		}
		if(m_QuestTopLev>999){
			m_QuestTopLev=999;
		}
		m_QuestTopPage=m_QuestTopLev/10;
		m_QuestPage=m_QuestTopPage;
		m_QuestPick=m_QuestTopLev%10;
		m_QuestYAim=(float)(128-m_QuestPick*72);
		m_QuestUpdate=0;
		return 0;
	}
	/**
	 * Pads a number to t_fd characters: t_fd+1 copies of the pad string, then the digits, keeping
	 * the last t_fd characters. p_rstr(7,3,'0') builds '00007' and returns '007'; a longer number
	 * such as 12345 keeps only '345'.
	 */
	public final String p_rstr(int t_fn,int t_fd,String t_ftxt){
		String t_fout="";
		int t_fm=0;
		t_fout=t_ftxt;
		for(t_fm=1;t_fm<=t_fd;t_fm=t_fm+1){
			t_fout=t_fout+t_ftxt;
		}
		t_fout=t_fout+String.valueOf(t_fn);
		t_fout=bb_std_lang.slice(t_fout,-t_fd);
		return t_fout;
	}
	/**
	 * Reports 1 when any active touch lies strictly inside the box with top-left t_fx,t_fy; unlike
	 * p_Button it reads m_td rather than m_mdAll.
	 */
	public final int p_MouseIn(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fo=0;
		int t_fn=0;
		for(t_fn=0;t_fn<=9;t_fn=t_fn+1){
			if(m_td[t_fn]!=0 && m_tx[t_fn]>t_fx && m_ty[t_fn]>t_fy){
				if(m_tx[t_fn]<t_fx+t_fw && m_ty[t_fn]<t_fy+t_fh){
					t_fo=1;
				}
			}
		}
		return t_fo;
	}
	/**
	 * Draws one quest level row, 320 wide and 64 tall, centred on t_fx, blue or red when locked
	 * and dimmed unless it is the picked row. A tap on another row only picks it; a tap on the
	 * picked unlocked row starts the game by setting mode 11. The level shows as three digits and
	 * its saved score as eight, or 'Complete' for game type 5.
	 */
	public final int p_QuestLev(int t_fx,int t_fy,int t_flev,int t_fmode,int t_flit,int t_flock){
		this.p_ResetDraw();
		if(t_flit==0){
			this.p_Alpha(0.5f);
		}
		this.p_SetCol(0.0f,80.0f,160.0f,-3717.0f);
		if(t_flock==1){
			this.p_SetCol(160.0f,0.0f,0.0f,-3717.0f);
		}
		this.p_Rect((float)(t_fx-160),(float)t_fy,320.0f,64.0f);
		if(p_MouseIn((float)(t_fx-160),(float)t_fy,320.0f,64.0f)!=0 && m_mdAll>0 && m_mdis==0 && m_kdis==0){
			if(t_flit==0){
				m_QuestPick=t_flev%10;
				m_kdis=1;
				m_mdis=1;
				this.p_PlaySFX(99,1.0f,0.5f,0.0f);
			}
			if(t_flit==1 && t_flock==0){
				m_kdis=1;
				m_mdis=1;
				this.p_PlaySFX(98,1.0f,1.0f,0.0f);
				m_GameMode=11;
			}
		}
		this.p_ResetDraw();
		if(t_flit==0){
			this.p_Alpha(0.5f);
		}
		this.p_SetSize(2.0f,-3717.0f);
		m_J_Font=89;
		this.p_Text((float)(t_fx-158),(float)(t_fy+32),this.p_rstr(t_flev,3,"0"),0.0f,1.0f);
		m_J_Font=90;
		if(m_GameType!=5){
			this.p_Text((float)(t_fx+158),(float)(t_fy+13),this.p_rstr(m_QuestSc[t_fmode*1000+t_flev],8,"0"),2.0f,1.0f);
		}
		if(m_GameType==5){
			if(m_QuestSc[t_fmode*1000+t_flev]>0){
				this.p_Text((float)(t_fx+158),(float)(t_fy+13),"Complete",2.0f,1.0f);
			}
		}
		return 0;
	}
	/**
	 * Runs the quest level list drawn over the menu. Every 30 calls it rescans scores for the top
	 * level; while it is open (m_QuestOn 1) it handles back, row and page keys, then draws ten
	 * rows for the current page and a start button. Setting m_QuestOn to 2 lets p_Menu slide the
	 * list away and clear it.
	 */
	public final int p_QuestBox(){
		m_QuestMode=0;
		if(m_GameType==5){
			m_QuestMode=4;
		}
		if(m_GameType==9){
			m_QuestMode=8;
		}
		m_QuestUpdate=m_QuestUpdate-1;
		if(m_QuestUpdate<1){
			m_QuestUpdate=30;
			for(m_n=0;m_n<=999;m_n=m_n+1){
				if(m_QuestSc[m_QuestMode*1000+m_n]>0){
					m_QuestTopLev=m_n+1;
				}
			}
			if(m_QuestTopLev>999){
				m_QuestTopLev=999;
			}
			m_QuestTopPage=m_QuestTopLev/10;
		}
		float t_fx=0.0f;
		float t_fy=0.0f;
		if(m_QuestOn==1){
			this.p_SetSize(-2.0f,2.0f);
			this.p_SetCol(100.0f,255.0f,100.0f,0.75f);
			this.p_DrawImg(97,40.0f,32.0f,3.0f);
			this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
			this.p_SetSize(1.5f,-3717.0f);
			t_fx=40.0f;
			t_fy=48.0f;
			this.p_Text(t_fx,t_fy,"<- Back",1.0f,0.0f);
			// The back box is the top-left 64x64 corner, where the arrow is drawn.
			if(p_MouseIn(0.0f,0.0f,64.0f,64.0f)!=0 && m_mdis==0 && m_kdis==0){
				m_mdis=1;
				m_kdis=1;
				this.p_PlaySFX(99,1.0f,1.0f,0.0f);
				m_QuestOn=2;
			}
			if((this.p_PlayKey(99,1,0)!=0 || this.p_PlayKey(11,1,0)!=0 || this.p_PlayKey(13,1,0)!=0) && m_mdis==0 && m_kdis==0){
				m_mdis=1;
				m_kdis=1;
				this.p_PlaySFX(99,1.0f,1.0f,0.0f);
				m_QuestOn=2;
			}
			if(this.p_PlayKey(0,1,0)!=0 && m_QuestPick>0 && m_mdis==0 && m_kdis==0){
				m_QuestPick=m_QuestPick-1;
				m_mdis=1;
				m_kdis=1;
				this.p_PlaySFX(99,1.0f,0.5f,0.0f);
				m_QuestYAim=(float)(128-m_QuestPick*72);
			}
			if(this.p_PlayKey(8,1,0)!=0 && m_QuestPick<9 && m_mdis==0 && m_kdis==0){
				m_QuestPick=m_QuestPick+1;
				m_mdis=1;
				m_kdis=1;
				this.p_PlaySFX(99,1.0f,0.5f,0.0f);
				m_QuestYAim=(float)(128-m_QuestPick*72);
			}
			if(this.p_PlayKey(3,1,0)!=0 && m_QuestPage>0 && m_mdis==0 && m_kdis==0){
				m_QuestPage=m_QuestPage-1;
				m_mdis=1;
				m_kdis=1;
				this.p_PlaySFX(99,1.0f,0.5f,0.0f);
			}
			// Pages go up only to the page holding the top level, so pages of locked levels never
			// open.
			if(this.p_PlayKey(5,1,0)!=0 && m_QuestPage<m_QuestTopPage && m_mdis==0 && m_kdis==0){
				m_QuestPage=m_QuestPage+1;
				m_mdis=1;
				m_kdis=1;
				this.p_PlaySFX(99,1.0f,0.5f,0.0f);
			}
		}
		// t_qin is 0 while the menu is fully slid out and grows as it slides back, moving the rows
		// 16 units per step right and down.
		int t_qin=m_MenuIn+32;
		m_h=(int)(bb_.g_jscrh/14.0f);
		this.p_SetSize(3.0f,2.5f);
		this.p_SetCol(100.0f,255.0f,100.0f,0.3f);
		m_a=this.p_Button(97,bb_.g_jscrw-70.0f,bb_.g_jscrh-48.0f,3);
		this.p_SetSize(2.0f,-3717.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,0.75f);
		this.p_Text(bb_.g_jscrw-70.0f,bb_.g_jscrh-48.0f-9.0f,"Start",1.0f,1.0f);
		this.p_Text(bb_.g_jscrw-70.0f,bb_.g_jscrh-48.0f+9.0f,"Level",1.0f,1.0f);
		this.p_SetSize(1.0f,-3717.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
		// The list eases an eighth of the way to its aim each call; from 0 toward -88 it first
		// moves 11 units.
		m_QuestYScr=m_QuestYScr-(m_QuestYScr-m_QuestYAim)/8.0f;
		for(m_m=0;m_m<=9;m_m=m_m+1){
			m_y=(int)(m_QuestYScr+(float)(m_m*72));
			// If the first row sits too low or the last too high, the aim drifts 8 units per call
			// until the list fits the screen.
			if(m_m==0 && (float)m_y>bb_.g_jscrh*0.9f){
				m_QuestYAim=m_QuestYAim-8.0f;
			}
			if(m_m==9 && m_y<32){
				m_QuestYAim=m_QuestYAim+8.0f;
			}
			m_x=(int)(bb_.g_jscrw/2.0f);
			m_x=m_x+t_qin*16;
			m_y=m_y+t_qin*16;
			m_l=0;
			m_i=m_QuestPage*10+m_m;
			// Rows past the top level are locked: with top level 13 on page 1, row 4 is level 14
			// and locked.
			if(m_i>m_QuestTopLev){
				m_l=1;
			}
			if(m_m==m_QuestPick){
				if(m_l==0){
					if(this.p_PlayKey(10,1,0)!=0 || this.p_PlayKey(12,1,0)!=0 || m_a==1){
						if(m_kdis==0 && m_mdis==0){
							m_kdis=1;
							m_mdis=1;
							this.p_PlaySFX(98,1.0f,1.0f,0.0f);
							m_GameMode=11;
						}
					}
				}
			}
			this.p_QuestLev(m_x,m_y,m_m+m_QuestPage*10,m_QuestMode,m_QuestPick==m_m ? 1 : 0,m_l);
		}
		if(m_mdAll>0 && m_mdis==0 && m_kdis==0){
			m_QuestYSpd=m_QuestYSpd-(float)(m_mwy-m_my)*2.0f;
		}
		// A drag measured by p_Menu scrolls the list while it is open, and m_mdis 2 keeps that
		// drag from being read as a tap.
		if(m_MenuPush<-2.0f || m_MenuPush>2.0f){
			if(m_QuestOn==1){
				m_QuestYAim=m_QuestYAim+m_MenuPush;
				m_mdis=2;
			}
		}
		this.p_ResetDraw();
		if(m_QuestPage<0){
			m_QuestPage=0;
		}
		if(m_QuestPage>99){
			m_QuestPage=99;
		}
		m_J_Font=89;
		this.p_SetSize(2.0f,-3717.0f);
		// Heading arrows appear only where paging is possible: none on page 0 when it is also the
		// top page.
		String t_ftxt="< Quest "+this.p_rstr(m_QuestPage,2,"0")+" > ";
		if(m_QuestPage==0 && m_QuestPage<m_QuestTopPage){
			t_ftxt="  Quest "+this.p_rstr(m_QuestPage,2,"0")+" > ";
		}
		if(m_QuestPage>0 && m_QuestPage==m_QuestTopPage){
			t_ftxt="< Quest "+this.p_rstr(m_QuestPage,2,"0")+"   ";
		}
		if(m_QuestPage==0 && m_QuestPage==m_QuestTopPage){
			t_ftxt="  Quest "+this.p_rstr(m_QuestPage,2,"0")+"   ";
		}
		// The heading arrows are tappable 64x64 boxes, 204 units left and 140 right of centre.
		if(p_MouseIn(bb_.g_jscrw/2.0f-204.0f,0.0f,64.0f,64.0f)!=0 && m_mdis==0 && m_kdis==0 && m_mdAll>0 && m_QuestPage>0){
			m_QuestPage=m_QuestPage-1;
			m_mdis=1;
			m_kdis=1;
			this.p_PlaySFX(99,1.0f,0.5f,0.0f);
		}
		if(p_MouseIn(bb_.g_jscrw/2.0f+140.0f,0.0f,64.0f,64.0f)!=0 && m_mdis==0 && m_kdis==0 && m_mdAll>0 && m_QuestPage<m_QuestTopPage){
			m_QuestPage=m_QuestPage+1;
			m_mdis=1;
			m_kdis=1;
			this.p_PlaySFX(99,1.0f,0.5f,0.0f);
		}
		// Clamping keeps the page and row inside the scored range, for example after a pick left
		// over from another game type.
		if(m_QuestPage>m_QuestTopPage){
			m_QuestPage=m_QuestTopPage;
		}
		m_i=m_QuestPage*10+m_QuestPick;
		if(m_i>m_QuestTopLev){
			m_QuestPick=m_QuestTopLev%10;
		}
		this.p_Text(bb_.g_jscrw/2.0f,(float)(8-t_qin*6),t_ftxt,1.0f,0.0f);
		m_J_Font=90;
		this.p_SetSize(1.0f,-3717.0f);
		return 0;
	}
	/**
	 * Runs the main menu: twelve game entries in three groups each headed by a Quest entry, a
	 * score panel, credits and the quest list. Entries open up as quest levels are cleared: a
	 * score at index 4 opens four, 9 opens five, 24 or 4004 eight, 49 or 4009 nine, and 99, 4024
	 * or 8004 all twelve.
	 */
	public final int p_Menu(){
		int 			t_OpenGames=1;
		int				t_Scoreboard=1;

		if(m_QuestSc[4]>0){t_OpenGames=4;}
		if(m_QuestSc[9]>0){t_OpenGames=5;}
		if(m_QuestSc[24]>0 || m_QuestSc[4004]>0){t_OpenGames=8;}
		if(m_QuestSc[49]>0 || m_QuestSc[4009]>0){t_OpenGames=9;}
		if(m_QuestSc[99]>0 || m_QuestSc[4024]>0 || m_QuestSc[8004]>0){t_OpenGames=12;}

		p_CLS2D(0.0F,0.0F,80.0F,1.0F);
		
		// m_MenuIn counts up from -32 to 0 as the menu slides in; the cast truncates toward zero,
		// so -32+0.25 becomes -31, one step per call. While the quest list is open it counts back
		// down to -32.
		if(m_MenuIn<0 && (m_QuestOn==0 || m_QuestOn==2) ){m_MenuIn=(int)(m_MenuIn+0.25F);}
		if(m_MenuIn>-1 && m_QuestOn==2){m_QuestOn=0; }
		if(m_MenuIn>-32 && m_QuestOn==1){m_MenuIn+=-1;}
		m_BarWide=140.0F;

		if(m_kdis==0 && m_mdis==0 && p_PlayKeyAll(99,1)!=0 && bb_.g_isOuya==0 && m_QuestOn==0){bb_std_lang.error("");}//quit
		if(m_kdis==0 && m_mdis==0 && p_PlayKeyAll(99,1)!=0 && bb_.g_isOuya==0 && m_QuestOn==1){m_kdis=1; m_mdis=1; m_QuestOn=0;}//close the quest box
		// With g_isOuya 1, back or the key checked here goes to the quit prompt in mode 4 instead
		// of quitting at once.
		if(m_kdis==0 && m_mdis==0 && (p_PlayKeyAll(99,1)!=0 || bb_input.g_KeyDown(27)!=0) && bb_.g_isOuya==1){m_GameMode=4; m_kdis=1; m_mdis=1;}
		
		p_ResetDraw();
		
		p_SetCol(160.0F,160.0F,0.0F,1.0F);
		p_Rect(bb_.g_jscrw-m_BarWide-m_MenuIn*4.0F,0.0F,m_BarWide,bb_.g_jscrh);
		p_SetCol(160.0F,80.0F,0.0F,1.0F);
		p_Rect(m_MenuIn*8.0F,0.0F,m_BarWide*2.0F,bb_.g_jscrh);
		p_ResetDraw();

		//draw logo
		p_DrawImg(98,bb_.g_jscrw*0.5F,bb_.g_jscrh*0.2F+m_MenuIn*12,0.0F);

		p_SetCol(255.0F,255.0F,255.0F,0.75F);
		p_SetSize(1.0F,-3717);

		//set correct menu select if outside limits 
		if(m_MenuSelect<1 || m_MenuSelect>t_OpenGames){m_MenuSelect=1;}
		
		// m_g is the row spacing of 42 units; each group heading adds one more spacing before its
		// Quest row.
		m_g=42;
		
		if(m_MenuSelect<25){m_GameType=m_MenuSelect;}
		
		if(m_mdAll==0){m_MenuPush=0.0F;}

		// Inertial scrolling: drag pushes build up in m_MenuAccel, which feeds the aim and drops
		// to a fifth each call, reaching 0 below 3; the shown scroll eases an eighth of the way to
		// the aim.
		m_MenuScrollAim+=m_MenuAccel;
		m_MenuScroll-=(m_MenuScroll-m_MenuScrollAim)/8.0F;
		if(m_MenuAccel!=0.0F){m_MenuAccel*=0.2F;}
		if(bb_math.g_Abs2(m_MenuAccel)<3.0F){m_MenuAccel=0.0F;}

		m_MenuOrientation=1-m_Orientation;

		// Rows start at mid-screen, shifted by the scroll, and slide with m_MenuIn.
		m_y=(int)(bb_.g_jscrh*0.5F+m_MenuScroll);
		m_x=(int)(0.0F+m_MenuIn*8.0F);
		m_j=0;
		m_k=(int)(bb_.g_jscrh*0.5F);
		
		p_SetCol(255.0F,255.0F,255.0F,1.0F);

		m_b=0;
		m_c=-1;
		m_d=1024;

		String	t_butt="";
			if(m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0 && m_MenuIn>-30){
			m_n=1;
			while(m_n<=12){
				// The list recentres itself: if entry 1 is below three quarters of the screen, or
				// the last open entry above 45 percent, the aim moves 8 units and that end entry
				// is selected.
				if(m_n==1){
					if (m_y>bb_.g_jscrh*0.75F){	m_MenuScrollAim-=8.0F; m_MenuSelect=m_n;}
				}
				if(m_n==t_OpenGames){
					if (m_y<bb_.g_jscrh*0.45F){	m_MenuScrollAim+=8.0F; m_MenuSelect=m_n;}
				}
				if(m_n==t_OpenGames+1){
					if (m_y>-64 && m_y<bb_.g_jscrh+64){
						p_ResetDraw();
						p_Text((float)(160+m_MenuIn*16),(float)(m_y-12),"Play more",1.0F,1.0F);
						p_Text((float)(160+m_MenuIn*15),(float)(m_y),"Quest Mode",1.0F,1.0F);
						p_Text((float)(160+m_MenuIn*14),(float)(m_y+12),"to unlock",1.0F,1.0F);
					}
				}
				p_SetSize(1.0F,-3717);

				m_x=100;
				float	t_falpha=0.8F;//normal alpha
				m_s=0;
				if(m_n==m_MenuSelect){m_x=124;t_falpha=1.0F;m_s=1;}
				m_x=(int)(m_x+m_MenuIn*12.0F);
				p_SetRot(0.0F);
				// Entries 1, 5 and 9 are the Quest rows; selecting one hides the score tables and
				// makes start open the quest list instead of a game.
				if(m_MenuSelect==1 || m_MenuSelect==5 || m_MenuSelect==9){t_Scoreboard=0;}
				m_a=0;
					switch(m_n){
						case 1:
							p_Toxt((int)(4.0F+m_MenuIn*8.0F),m_y,"Classic");
							m_y+=m_g;
							t_butt="Quest";
							break;
						case 2:
							t_butt="Path A";
							break;
						case 3:
							t_butt="Path B";
							break;
						case 4:
							t_butt="Random Path";
							break;
						case 5:
							p_Toxt((int)(4.0F+m_MenuIn*8.0F),m_y,"Pathfinder");
							m_y+=m_g;
							t_butt="Quest";
							break;
						case 6:
							t_butt="Path A";
							break;
						case 7:
							t_butt="Path B";
							break;
						case 8:
							t_butt="Random Path";
							break;
						case 9:
							p_Toxt((int)(4.0F+m_MenuIn*8.0F),m_y,"Expanse");
							m_y+=m_g;
							t_butt="Quest";
							break;
						case 10:
							t_butt="Path A";
							break;
						case 11:
							t_butt="Path B";
							break;
						case 12:
							t_butt="Random Path";
							break;
						
					}
				p_Alpha(t_falpha);
				if(m_MenuSelect==m_n){p_Alpha(1.0F);}
				if(m_n>t_OpenGames){p_Alpha(0.3F);}
				if(m_y>-64 && m_y<bb_.g_jscrh+64){
					m_a=p_Button_B(10,m_x,m_y,m_s);
					p_SetSize(2.0F,-3717);
					p_Text(m_x-90,m_y,t_butt,0.0F,1.0F);
					p_SetSize(1.0F,-3717);
				}
				// Tapping another row selects it and aims the scroll at -(n-1)*42, -84 for entry
				// 3; m_MenuFocus holds the row until the scroll settles within 32.
				if((m_a)!=0 && m_mdis==0 && m_kdis==0 && m_MenuSelect!=m_n){
																			m_MenuSelect=m_n;
																			m_MenuScrollAim=0-(m_n-1)*m_g;
																			m_MenuAccel=0.0F;m_MenuPush=0.0F;
																			m_MenuFocus=m_n;
																			m_mdis=1; m_kdis=1;
						 													p_PlaySFX(99,1.0F,1.0F,0.0F);
				 }
				// The start button is drawn once, for the selected open row, and its press is
				// added to m_a so it activates that row below.
				if(m_MenuSelect==m_n){
					if(m_n<t_OpenGames+1){
						if(m_b==0){
							m_b+=1;
					
							p_SetSize(3.0F,2.5F);
							p_SetCol(100.0F,255.0F,100.0F,0.3F);
							m_a+=p_Button(97,	bb_.g_jscrw-70.0F,bb_.g_jscrh-48.0F - m_MenuIn*4,	3);

							p_SetSize(2.0F,-3717);
							p_SetCol(255.0F,255.0F,255.0F,0.75F);
							p_Text(bb_.g_jscrw-70.0F,bb_.g_jscrh-48.0F - m_MenuIn*4,"Start",1.0F,1.0F);
							p_SetSize(1.0F,-3717);
							p_SetCol(255.0F,255.0F,255.0F,1.0F);
						}
					}
				}	

				// Activation: a game row sets its type and mode 11, so the next tick runs
				// p_LoadGame; a Quest row opens the quest list at the first unscored level.
				if((m_a)!=0 && m_mdis==0 && m_kdis==0 && m_MenuSelect==m_n && m_QuestOn==0){
						if(m_MenuSelect<t_OpenGames+1 && t_Scoreboard==1){
								m_GameType=m_MenuSelect;
								m_GameMode=11;
								m_mdis=1; m_kdis=1;
								p_PlaySFX(98,1.0F,1.0F,0.0F);
						}
						if(m_MenuSelect<t_OpenGames+1 && t_Scoreboard==0){
								m_QuestOn=1;
								m_mdis=1; m_kdis=1;
								p_PlaySFX(98,1.0F,1.0F,0.0F);
								p_GotoQuest();
						}
						if(m_MenuSelect==t_OpenGames+1){
								m_mdis=1; m_kdis=1;	
								p_PlaySFX(98,1.0F,1.0F,0.0F);
								m_OptionsOn=1; m_OptionsSelect=0;
						}
				}
						m_y+=m_g;
				m_n=m_n + 1;
			}//end while

			if(m_c>-1 && m_c!=m_MenuSelect && m_MenuFocus==0){m_MenuSelect=m_c;p_PlaySFX(99,1.0F,1.0F,0.0F);}

			if(bb_math.g_Abs2(m_MenuScroll-m_MenuScrollAim)<32.0F && m_MenuFocus>0){m_MenuFocus=0;}
		}
		if(m_QuestOn==0){
			// Up or left and down or right step the selection within the open entries, once per
			// key press through m_kdis.
			if((p_PlayKeyAll(0,1)!=0 ||  p_PlayKeyAll(3,1)!=0) && m_MenuSelect>1 && m_kdis==0 && m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0){
															m_kdis=1; m_MenuSelect+=-1;
															m_MenuFocus=m_MenuSelect;
															p_PlaySFX(99,1.0F,1.0F,0.0F);
															m_MenuScrollAim=0-(m_MenuSelect-1)*m_g;
															m_MenuAccel=0.0F;m_MenuPush=0.0F;
															}
			if((p_PlayKeyAll(8,1)!=0 ||  p_PlayKeyAll(5,1)!=0) && m_MenuSelect<t_OpenGames && m_kdis==0 && m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0){
															m_kdis=1; m_MenuSelect+=1;
															m_MenuFocus=m_MenuSelect;
															p_PlaySFX(99,1.0F,1.0F,0.0F);
															m_MenuScrollAim=0-(m_MenuSelect-1)*m_g;
															m_MenuAccel=0.0F;m_MenuPush=0.0F;
															}
	
			if((p_PlayKeyAll(10,1)!=0 ||  p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0
											||  p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(16,1)!=0
											||  p_PlayKeyAll(17,1)!=0)){
												if(m_kdis==0 && m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0){
						if(m_MenuSelect<t_OpenGames+1 && t_Scoreboard==1){
													m_GameType=m_MenuSelect;
													m_GameMode=11;
													m_mdis=1; m_kdis=1;
													p_PlaySFX(98,1.0F,1.0F,0.0F);
													}
						if(m_MenuSelect<t_OpenGames+1 && t_Scoreboard==0){
													m_QuestOn=1;
													m_mdis=1; m_kdis=1;
													p_PlaySFX(98,1.0F,1.0F,0.0F);
													p_GotoQuest();//go to quest mode
													}
						if(m_MenuSelect==t_OpenGames+1){
											  m_mdis=1; m_kdis=1;	
											  p_PlaySFX(98,1.0F,1.0F,0.0F);
											   m_OptionsOn=1; m_OptionsSelect=0;
										  }

												}
		   }
		}

		p_ResetDraw();

		p_SetSize(0.5F,-3717);

		// Key 15, or the logo button at the top right below, opens credits.
		if(m_kdis==0 && p_PlayKeyAll(15,1)!=0 && m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0){//credits
					m_kdis=1;
					p_PlaySFX(99,1.0F,1.0F,0.0F);
					m_CreditsOn=1;
		}
		
		p_SetSize(0.35F,-3717);
		
		if((p_Button(93,bb_.g_jscrw-70.0F,32+m_MenuIn*4,0)!=0) &&
			 m_mdis==0 &&m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0){//credits
					m_mdis=1;
					p_PlaySFX(99,1.0F,1.0F,0.0F);
					m_CreditsOn=1;
		}
		
		p_SetCol(255.0F,200.0F,100.0F,1.0F);
		p_SetSize(1.5F,-3717);
		
		//draw high score table
		m_g=(m_GameType-1)*10;
		// The score panel shows as many lines as fit below half height: with 10-unit glyphs at
		// scale 1.5 a line is 15 units, so a 480-high screen fits (480-90-240)/15 = 10 lines and a
		// 360-high screen fits 6, clamped to 1..10.
		m_t=(int)(((float)(m_imgd[m_J_Font*3+1]))*m_J_Scale_Y);//height of the selected font
		m_s=(int)(bb_.g_jscrh-90.0F-bb_.g_jscrh/2.0F);//available y
		m_l=(int)Math.floor(m_s/m_t);
		if(m_l<1){m_l=1;}//make sure a minimum of 1
		if(m_l>10){m_l=10;}//make sure a maximum of 10
			
		String t_ftxto="Top "+String.valueOf(m_l);
		
		if(m_l==1){t_ftxto="Highscore";}
		m_m=0;
		while(m_m<=m_l-1){
			// The Java string holds a backslash and an n, which p_Text treats as a line break;
			// scores are right-aligned in 11 characters with spaces.
			t_ftxto=t_ftxto + "\\n"  +  p_rstr(m_High[m_g+m_m],11," ");
			m_m=m_m + 1;
		}
		
		if(m_CreditsOn==0 && m_BadgesOn==0 && m_OptionsOn==0 && t_Scoreboard==1){
			p_Text(bb_.g_jscrw-m_BarWide-m_MenuIn*4+20.0F,60.0F,t_ftxto,0.0F,0.0F);
		}
		
		p_SetCol(200.0F,255.0F,100.0F,1.0F);
		p_SetSize(1.5F,-3717);
		
		m_g+=240;
		t_ftxto="Last "+String.valueOf(m_l);	
		if(m_l==1){t_ftxto="Last";}
		m_m=0;
		while(m_m<=m_l-1){
			t_ftxto=t_ftxto + "\\n"  +  p_rstr(m_High[m_g+m_m],11," ");
			m_m=m_m + 1;
		}
		
		if(m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0 && t_Scoreboard==1){
			p_Text(bb_.g_jscrw-m_BarWide-m_MenuIn*4+20.0F,bb_.g_jscrh/2.0F+20.0F,t_ftxto,0.0F,0.0F);
		}
		if(m_QuestOn==1 || m_QuestOn==2){p_QuestBox();}
		
		// A drag of more than 2 units per tick, times 1.5, becomes a push and sets m_mdis to 2, so
		// the release is not taken as a tap on a row.
		if(m_mdis!=1 && m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0 && m_mdAll>0	){
				m_MenuPush=((float)(m_my-m_mwy))*1.5F;
				if((m_MenuPush<-2.0F || m_MenuPush>2.0F) && m_QuestOn==0){m_MenuAccel+=m_MenuPush;m_mdis=2;}
		}
		
		return 0;
	}

	public final int p_GC_Badges(){
		return 0;
	}

	public final int p_GC_PostScore(int t_fn,int t_fs){
		return 0;
	}
	/**
	 * Files m_Score for the current game type, then saves. It finds the first index the score
	 * strictly beats, shifts lower entries down and inserts it: with 50, 40, 30 on top, a score of
	 * 35 goes to index 2 and 30 moves to index 3. The last-score list always shifts down and takes
	 * the score at its head.
	 */
	public final int p_LoadMenu(){
		m_g=(m_GameType-1)*10;
			
				m_u=-1;
				m_n=0;
				while(m_n<=9){
					if(m_Score>m_High[m_g+m_n] && m_u==-1){m_u=m_n;}
					m_n=m_n + 1;
				}
				
				if(m_u>-1){
						//shuffle down 1 ranking
						m_n=9;	
						while(m_n>=m_u+1){
								m_High[m_g+m_n]=	m_High[m_g+(m_n-1)];
								m_n	=m_n-1;
						}
					m_High[m_g+m_u]=m_Score;
				}

			if(m_GameType!=1 && m_GameType!=5 && m_GameType!=9){p_GC_PostScore(m_GameType,m_High[m_g]);}

				p_GC_Badges();
				

		   //last scores
			m_g+=240;			
				//shuffle down 1 ranking
		m_n=9;	
		while(m_n>=1){
				m_High[m_g+m_n]=	m_High[m_g+ (m_n-1)  ];
				m_n=m_n-1;
		}
					
			m_High[m_g]=m_Score;

		p_Save();
		return 0;
	}

	/**
	 * Quit confirmation: action 10 returns to the menu, while actions 11, 12 or back call
	 * bb_std_lang.error, the same call the menu makes to quit.
	 */
	public final int p_OuyaQuit(){
		p_CLS2D(180.0F,180.0F,180.0F,-1.0F);
		p_SetSize(3.0F,-3717);
		p_DrawImg(91,bb_.g_jscrw/2.0F,bb_.g_jscrh/2.0F,0.0F);

		p_SetSize(2.0F,-3717);
		m_x=(int)(bb_.g_jscrw*0.65F);
		m_y=(int)(bb_.g_jscrh*0.3F);
		p_SetSize(3.0F,-3717);
		p_Text((float)(m_x),(float)(m_y),"It looks like you're",1.0F,1.0F);
		m_y+=32;
		p_Text((float)(m_x),(float)(m_y),"trying to QUIT!",1.0F,1.0F);
		m_y+=36;
		
		p_SetSize(2.0F,-3717);
		p_Text((float)(m_x),(float)(m_y),"Are you absolutely sure",1.0F,1.0F);
		m_y+=20;
		p_Text((float)(m_x),(float)(m_y),"you want to quit the game?",1.0F,1.0F);
		m_y+=28;
		
		p_Text((float)(m_x),(float)(m_y),"Isn't this fun?",1.0F,1.0F);
		m_y+=20;m_y+=18;
		p_Text((float)(m_x),(float)(m_y),"It'll be a shame to see you go.",1.0F,1.0F);
		m_y+=20;m_y+=18;
		
		p_Text((float)(m_x),(float)(m_y),"Press (A) to Quit",1.0F,1.0F);
		m_y+=20;
		p_Text((float)(m_x),(float)(m_y),"or (O) to return to the fun!",1.0F,1.0F);
		m_y+=20;
		
		if(m_mdis==0 && m_kdis==0){
			if(p_PlayKeyAll(10,1)!=0){m_GameMode=1;m_kdis=1;m_mdis=1;}
			if(p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(99,1)!=0	){bb_std_lang.error("");}
		}
		return 0;
	}
	// Queues an oval in the sprite buffer; each entry takes 15 floats.
	public final int p_Oval(float t_fx,float t_fy,float t_fw,float t_fh){
		// Width and height go into [4],[5] as logical sizes, which p_OnRender scales for
		// g_DrawEllipse.
		if(this.m_sprtup<=37485){
			this.m_sprt[this.m_sprtup]=-3716.0f;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=0.0f;
			this.m_sprt[this.m_sprtup+4]=t_fw;
			this.m_sprt[this.m_sprtup+5]=t_fh;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=(float)(this.m_J_Blend);
			this.m_sprtup+=15;
		}
		return 0;
	}
	/**
	 * Draws the loading and start screen. m_u is the shorter screen side and m_wr turns 16 degrees
	 * per call; mode 1 adds two rings of 11 dots, 180 degrees apart, whose alpha rises from 0 to 1
	 * to form a tail. Mode 0 waits for a mouse hit in the middle half of the screen, then reloads
	 * assets and goes to the menu.
	 */
	public final int p_WaitStart(int t_mode){
		this.p_CLS2D(40.0f,40.0f,80.0f,1.0f);
		this.m_u=(int)bb_.g_jscrw;
		if(bb_.g_jscrh<bb_.g_jscrw){
			this.m_u=(int)bb_.g_jscrh;
		}
		this.m_wr+=16;
		if(t_mode==1){
			this.m_n=0;
			while(this.m_n<=10){
				this.p_SetCol(250.0f,250.0f,250.0f,((float)(this.m_n))/10.0f);
				this.p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin(((float)(this.m_wr+180+(this.m_n*16)))*bb_std_lang.D2R)*this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos(((float)(this.m_wr+180+(this.m_n*16)))*bb_std_lang.D2R)*this.m_u*0.25f,8.0f,8.0f);
				this.m_n+=1;
			}
		}
		this.p_SetCol(255.0f,255.0f,0.0f,0.8f);
		this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,this.m_u*0.3f,this.m_u*0.3f);
		this.p_SetCol(250.0f,160.0f,60.0f,0.7f);
		this.p_Rect(0.0f,bb_.g_jscrh*0.4f,bb_.g_jscrw,bb_.g_jscrh*0.2f);
		this.p_ResetDraw();
		this.p_DrawImg(93,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.48f,0.0f);
		if(t_mode==1){
			this.m_n=0;
			while(this.m_n<=10){
				this.p_SetCol(50.0f,50.0f,50.0f,((float)(this.m_n))/10.0f);
				this.p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin(((float)(this.m_wr+(this.m_n*16)))*bb_std_lang.D2R)*this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos(((float)(this.m_wr+(this.m_n*16)))*bb_std_lang.D2R)*this.m_u*0.25f,8.0f,8.0f);
				this.m_n+=1;
			}
		}
		if(t_mode==0){
			this.p_SetSize(1.0f,-3717.0f);
			this.p_SetCol(0.0f,0.0f,0.0f,0.2f);
			this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,136.0f,24.0f);
			this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,132.0f,20.0f);
			this.p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,128.0f,16.0f);
			this.p_SetSize(2.0f,-3717.0f);
			this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
			this.p_Text(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,"Click to Start",1.0f,1.0f);
		}
		if(t_mode==0){
			if(this.m_mdAll2>0 && ((float)(this.m_mx))>bb_.g_jscrw*0.25f && ((float)(this.m_my))>bb_.g_jscrh*0.25f && ((float)(this.m_mx))<bb_.g_jscrw*0.75f && ((float)(this.m_my))<bb_.g_jscrh*0.75f){
				this.m_mdis=1;
				this.m_GameMode=1;
				this.p_Reload();
				bb_app.g_SetUpdateRate(60);
			}
		}
		return 0;
	}
	/**
	 * Writes one layer of one cell at (x*50+y)*10+layer: x=3, y=5, layer 8 gives 1558. Coordinates
	 * outside the level are redirected to cell 0,0 instead of writing past the level.
	 */
	public final int p_PutTile(int t_tx,int t_ty,int t_tile,int t_layer){
		int t_tl;
		if(t_tx<0 || t_tx>this.m_LevLong || t_ty<0 || t_ty>32){
			t_tx=0;
			t_ty=0;
		}
		// grid cell holds 10 layers; columns are 50 cells apart
		t_tl=(t_tx*50+t_ty)*10+t_layer;
		this.m_grid[t_tl]=(float)(t_tile);
		return 0;
	}
	/**
	 * Blocking test for the path walker in p_GetLevelB: walls, cells already on the current walk
	 * (layer 8) and cells with layer 4 set block, and so does anything outside the level.
	 */
	public final int p_isSolid2(int t_x,int t_y){
		int t_sld;
		if(t_x>=0 && t_x<=this.m_LevLong && t_y>=0 && t_y<=32){
			t_sld=0;
			if(this.m_grid[(t_x*50+t_y)*10]==1.0f){
				t_sld=1;
			}
			if(this.m_grid[(t_x*50+t_y)*10+8]>0.0f){
				t_sld=1;
			}
			if(this.m_grid[(t_x*50+t_y)*10+4]!=0.0f){
				t_sld=1;
			}
		}else{
			t_sld=1;
		}
		return t_sld;
	}
	/**
	 * Places an enemy in the last free slot of the 51 scanned, doing nothing when all are taken.
	 * Its start direction follows the type (1 right, 2 down, 3 left, 4 up) and its speed is 0.025
	 * to 0.045 cells per tick.
	 */
	public final int p_AddObj(int t_x,int t_y,int t_type){
		int t_pos;
		int t_c;
		t_pos=-1;
		t_c=0;
		while(t_c<=50){
			if(this.m_obj[t_c*10]==0.0f){
				t_pos=t_c*10;
			}
			t_c+=1;
		}
		if(t_pos>-1){
			this.m_obj[t_pos]=(float)(t_type);
			this.m_obj[t_pos+1]=(float)(t_x);
			this.m_obj[t_pos+2]=(float)(t_y);
			this.m_obj[t_pos+5]=0.0f;
			if(t_type==1){
				this.m_obj[t_pos+5]=2.0f;
			}
			if(t_type==2){
				this.m_obj[t_pos+5]=3.0f;
			}
			if(t_type==3){
				this.m_obj[t_pos+5]=4.0f;
			}
			if(t_type==4){
				this.m_obj[t_pos+5]=1.0f;
			}
			this.m_obj[t_pos+7]=bb_random.g_Rnd2(0.025f,0.045f);
			this.m_obj[t_pos+8]=0.0f;
		}
		return 0;
	}
	/**
	 * Finishes a level once the path search is done: puts a pill on every open cell, places four
	 * friends on the best walk, adds per-cell features and counts pills. The random stream is
	 * reseeded from m_LevSeed, so the same level always gets the same layout.
	 */
	public final int p_GetLevelC(){
		int t_maxx;
		int t_maxy;
		int t_above;
		bb_random.g_Seed=this.m_LevSeed;
		this.m_n=0;
		// The first eleven random values after seeding are discarded, as p_GetLevel and
		// p_GetLevelB also do.
		while(this.m_n<=10){
			this.m_r=(int)bb_random.g_Rnd2(0.0f,1.0f);
			this.m_n+=1;
		}
		t_maxx=this.m_LevLong;
		t_maxy=32;
		this.m_x=0;
		while(this.m_x<=t_maxx){
			this.m_y=0;
			while(this.m_y<=t_maxy){
				this.m_ID=(this.m_x*50+this.m_y)*10;
				if(this.m_grid[this.m_ID]==0.0f){
					this.m_grid[this.m_ID+8]=1.0f;
				}
				this.m_grid[this.m_ID+6]=0.0f;
				// Level style 2 turns every cell off the best walk into a fallen tile with no
				// pill, leaving only the path.
				if(this.m_LevStyle==2 && this.m_grid[this.m_ID+9]==0.0f){
					this.m_grid[this.m_ID+8]=0.0f;
					this.m_grid[this.m_ID]=2.0f;
				}
				this.m_y+=1;
			}
			this.m_x+=1;
		}
		this.m_t=0;
		this.m_n=0;
		while(this.m_n<=3){
			// Each friend gets its own seed, so friend n's cell does not depend on how many tries
			// earlier friends took.
			bb_random.g_Seed=this.m_LevSeed+this.m_n;
			this.m_p=0;
			while(this.m_p<=10){
				this.m_r=(int)bb_random.g_Rnd2(0.0f,1.0f);
				this.m_p+=1;
			}
			// pick a free spot on the path, away from the player, the exit and earlier picks
			do{
				this.m_x=(int)bb_random.g_Rnd2(0.0f,(float)(this.m_LevLong));
				this.m_y=(int)bb_random.g_Rnd2(0.0f,32.0f);
				if(this.m_x>-1 && this.m_y>-1 && this.m_x<this.m_LevLong && this.m_y<32){
					this.m_ID=(this.m_x*50+this.m_y)*10;
					if(this.m_grid[this.m_ID+9]==0.0f){
						this.m_x=-1;
						this.m_y=-1;
					}
				}
				this.m_t+=1;
				// m_t counts tries across all four friends; after 50 the spacing rules are dropped
				// and any cell on the best walk is accepted.
				if(this.m_t<50){
					this.m_f=0;
					while(this.m_f<=this.m_n-1){
						if(bb_math.g_Abs2((float)(this.m_x)-this.m_plr[this.m_f*5+80])<3.0f && bb_math.g_Abs2((float)(this.m_y)-this.m_plr[this.m_f*5+81])<3.0f){
							this.m_x=-1;
							this.m_y=-1;
						}
						this.m_f+=1;
					}
					if(bb_math.g_Abs2((float)(this.m_x)-this.m_plr[98])<3.0f && bb_math.g_Abs2((float)(this.m_y)-this.m_plr[99])<3.0f){
						this.m_x=-1;
						this.m_y=-1;
					}
					if(bb_math.g_Abs2((float)(this.m_x)-this.m_plr[1])<3.0f && bb_math.g_Abs2((float)(this.m_y)-this.m_plr[2])<3.0f){
						this.m_x=-1;
						this.m_y=-1;
					}
				}
			}while(!(this.m_x>-1));
			this.m_plr[this.m_n*5+80]=(float)(this.m_x);
			this.m_plr[this.m_n*5+80+1]=(float)(this.m_y);
			this.m_plr[this.m_n*5+80+2]=1.0f;
			this.m_n+=1;
		}
		this.m_LPGot=0;
		// Rounds the pill target down to a multiple of 25: 137 becomes 125.
		this.m_LPTarget=(int)((float)Math.floor((float)(this.m_target/25)))*25;
		this.m_n=0;
		while(this.m_n<=510){
			this.m_obj[this.m_n]=0.0f;
			this.m_n+=1;
		}
		this.m_x=1;
		while(this.m_x<=t_maxx-1){
			this.m_y=1;
			while(this.m_y<=t_maxy-1){
				this.m_ID=(this.m_x*50+this.m_y)*10;
				t_above=(this.m_x*50+(this.m_y-1))*10;
				int t_below=(this.m_x*50+(this.m_y+1))*10;
				int t_left=((this.m_x-1)*50+this.m_y)*10;
				int t_right=((this.m_x+1)*50+this.m_y)*10;
				// The feature chance is 1 in m_p, clamped to 5..30: at level 30 quest types get
				// 50-3 = 47, clamped to 30, while other types get 20-10 = 10.
				this.m_p=50-this.m_Level/10;
				if(this.m_GameType!=1 && this.m_GameType!=5 && this.m_GameType!=9){
					this.m_p=20-this.m_Level/3;
				}
				if(this.m_p<5){
					this.m_p=5;
				}
				if(this.m_p>30){
					this.m_p=30;
				}
				this.m_r=(int)bb_random.g_Rnd2(0.0f,(float)(this.m_p));
				this.m_t=(int)bb_random.g_Rnd2(1.0f,1.9f);
				this.m_t=1;
				if(this.m_grid[this.m_ID]!=0.0f){
					this.m_r=-1;
				}
				if(this.m_x==this.m_plr[1] && this.m_y==this.m_plr[2]){
					this.m_r=-1;
				}
				if(this.m_x==this.m_plr[98] && this.m_y==this.m_plr[99]){
					this.m_r=-1;
				}
				// Roll 0 gives a moving floor in worlds 2, 5 and 9 when neither the cell nor its
				// four neighbours already has one.
				if(this.m_r==0 && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_left+6]==0.0f && this.m_grid[t_right+6]==0.0f && this.m_grid[t_above+6]==0.0f && this.m_grid[t_below+6]==0.0f){
					if(this.m_WorldImg==2 || this.m_WorldImg==5 || this.m_WorldImg==9){
						this.m_grid[this.m_ID+6]=1.0f;
					}
				}
				// Roll 1 gives a one-way arrow in worlds 6 and 9 where the cell and both
				// horizontal neighbours carry the same walk direction in layer 9: direction 2
				// becomes arrow 2, 4 becomes 3, 1 becomes 4 and 3 becomes 5, and p_isSolid lets
				// each through only when moving that way.
				if(this.m_r==1 && (this.m_WorldImg==6 || this.m_WorldImg==9)){
					if(this.m_grid[this.m_ID+9]==2.0f && this.m_grid[t_left+9]==2.0f && this.m_grid[t_right+9]==2.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_left+6]==0.0f && this.m_grid[t_right+6]==0.0f){
						this.m_grid[this.m_ID+6]=2.0f;
					}
					if(this.m_grid[this.m_ID+9]==4.0f && this.m_grid[t_left+9]==4.0f && this.m_grid[t_right+9]==4.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_left+6]==0.0f && this.m_grid[t_right+6]==0.0f){
						this.m_grid[this.m_ID+6]=3.0f;
					}
					if(this.m_grid[this.m_ID+9]==1.0f && this.m_grid[t_left+9]==1.0f && this.m_grid[t_right+9]==1.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_above+6]==0.0f && this.m_grid[t_below+6]==0.0f){
						this.m_grid[this.m_ID+6]=4.0f;
					}
					if(this.m_grid[this.m_ID+9]==3.0f && this.m_grid[t_left+9]==3.0f && this.m_grid[t_right+9]==3.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_above+6]==0.0f && this.m_grid[t_below+6]==0.0f){
						this.m_grid[this.m_ID+6]=5.0f;
					}
				}
				// Roll 2 places a sideways enemy in worlds 4 and 5, off the player's row, when the
				// seven cells of its row centred on it are open floor inside the level and at
				// least two cells above or below that run are open.
				if(this.m_r==2 && (this.m_WorldImg==4 || this.m_WorldImg==5) && this.m_y!=this.m_plr[2]){
					this.m_c=1;
					this.m_q=0;
					this.m_l=-3;
					while(this.m_l<=3){
						if(this.m_t==1){
							this.m_h=((this.m_x+this.m_l)*50+this.m_y)*10;
							if(this.m_x+this.m_l<1 || this.m_x+this.m_l>t_maxx-1){
								this.m_c=0;
								this.m_h=0;
							}
							if(this.m_x+this.m_l>0 && this.m_x+this.m_l<t_maxx){
								if(this.m_y>1){
									this.m_i=((this.m_x+this.m_l)*50+(this.m_y-1))*10;
									if(this.m_grid[this.m_i]==0.0f){
										this.m_q+=1;
									}
								}
								if(this.m_y<31){
									this.m_i=((this.m_x+this.m_l)*50+(this.m_y+1))*10;
									if(this.m_grid[this.m_i]==0.0f){
										this.m_q+=1;
									}
								}
							}
						}
						if(this.m_t==2){
							this.m_h=(this.m_x*50+(this.m_y+this.m_l))*10;
							if(this.m_y+this.m_l<1 || this.m_y+this.m_l>31){
								this.m_c=0;
								this.m_h=0;
							}
						}
						if(this.m_grid[this.m_h]>0.0f){
							this.m_c=0;
						}
						this.m_l+=1;
					}
					if(this.m_c==1 && this.m_q>1){
						this.p_AddObj(this.m_x,this.m_y,this.m_t);
					}
				}
				this.m_y+=1;
			}
			this.m_x+=1;
		}
		// Counts cells with a pill into m_LPHas.
		this.m_x=0;
		while(this.m_x<=t_maxx){
			this.m_y=0;
			while(this.m_y<=t_maxy){
				this.m_ID=(this.m_x*50+this.m_y)*10;
				if(this.m_grid[this.m_ID+8]==1.0f){
					this.m_LPHas+=1;
				}
				this.m_y+=1;
			}
			this.m_x+=1;
		}
		return 0;
	}
	/**
	 * Runs five random walks per call from the player cell, each seeded from m_LevSeed+m_tries*7
	 * so results repeat. A walk marks layer 8 with its direction for m_target*3 steps; the longest
	 * walk so far is copied to layer 9 and its end becomes home. p_Game calls this each tick until
	 * 200 tries, 40 calls, and the last call runs p_GetLevelC.
	 */
	public final int p_GetLevelB(){
		this.m_t=0;
		while(this.m_t<=4){
			bb_random.g_Seed=this.m_LevSeed+this.m_tries*7;
			this.m_n=0;
			while(this.m_n<=10){
				this.m_r=(int)bb_random.g_Rnd2(0.0f,1.0f);
				this.m_n+=1;
			}
			this.m_x=(int)this.m_plr[1];
			this.m_y=(int)this.m_plr[2];
			this.p_PutTile(this.m_x,this.m_y,1,8);
			this.m_d=0;
			this.m_c=0;
			this.m_m=0;
			// random walk from the start, marking the path in layer 8
			while(this.m_m<=this.m_target*3){
				// A direction that would walk into a blocked cell is dropped, so a new one is
				// chosen below.
				if(this.m_d==0){
					this.m_d=(int)bb_random.g_Rnd2(1.0f,4.99f);
				}
				if(this.m_d==1 && this.p_isSolid2(this.m_x,this.m_y-1)!=0){
					this.m_d=0;
				}
				if(this.m_d==2 && this.p_isSolid2(this.m_x+1,this.m_y)!=0){
					this.m_d=0;
				}
				if(this.m_d==3 && this.p_isSolid2(this.m_x,this.m_y+1)!=0){
					this.m_d=0;
				}
				if(this.m_d==4 && this.p_isSolid2(this.m_x-1,this.m_y)!=0){
					this.m_d=0;
				}
				this.m_r=(int)bb_random.g_Rnd2(1.0f,4.9f);
				// A direction is taken when five cells ahead are clear and either none is set or
				// the roll m_r matches it; the checks run 1 to 4, so a later match overrides an
				// earlier one.
				if(this.p_isSolid2(this.m_x,this.m_y-1)==0 && this.p_isSolid2(this.m_x,this.m_y-2)==0 && this.p_isSolid2(this.m_x,this.m_y-3)==0 && this.p_isSolid2(this.m_x,this.m_y-4)==0 && this.p_isSolid2(this.m_x,this.m_y-5)==0){
					if(this.m_d!=1 && this.m_r==1 || this.m_d==0){
						this.m_d=1;
					}
				}
				if(this.p_isSolid2(this.m_x+1,this.m_y)==0 && this.p_isSolid2(this.m_x+2,this.m_y)==0 && this.p_isSolid2(this.m_x+3,this.m_y)==0 && this.p_isSolid2(this.m_x+4,this.m_y)==0 && this.p_isSolid2(this.m_x+5,this.m_y)==0){
					if(this.m_d!=2 && this.m_r==2 || this.m_d==0){
						this.m_d=2;
					}
				}
				if(this.p_isSolid2(this.m_x,this.m_y+1)==0 && this.p_isSolid2(this.m_x,this.m_y+2)==0 && this.p_isSolid2(this.m_x,this.m_y+3)==0 && this.p_isSolid2(this.m_x,this.m_y+4)==0 && this.p_isSolid2(this.m_x,this.m_y+5)==0){
					if(this.m_d!=3 && this.m_r==3 || this.m_d==0){
						this.m_d=3;
					}
				}
				if(this.p_isSolid2(this.m_x-1,this.m_y)==0 && this.p_isSolid2(this.m_x-2,this.m_y)==0 && this.p_isSolid2(this.m_x-3,this.m_y)==0 && this.p_isSolid2(this.m_x-4,this.m_y)==0 && this.p_isSolid2(this.m_x-5,this.m_y)==0){
					if(this.m_d!=4 && this.m_r==4 || this.m_d==0){
						this.m_d=4;
					}
				}
				if(this.m_d==1){
					this.m_y-=1;
				}
				if(this.m_d==2){
					this.m_x+=1;
				}
				if(this.m_d==3){
					this.m_y+=1;
				}
				if(this.m_d==4){
					this.m_x-=1;
				}
				// Only cells entered while unblocked count toward the walk length m_c.
				if(this.p_isSolid2(this.m_x,this.m_y)==0 && this.m_d>0){
					this.p_PutTile(this.m_x,this.m_y,this.m_d,8);
					this.m_c+=1;
				}
				this.m_m+=1;
			}
			if(this.m_c>this.m_best){
				this.m_plr[98]=(float)(this.m_x);
				this.m_plr[99]=(float)(this.m_y);
			}
			this.m_x=0;
			while(this.m_x<=this.m_LevLong){
				this.m_y=0;
				while(this.m_y<=32){
					this.m_ID=(this.m_x*50+this.m_y)*10;
					// Layer 6 shows the latest attempt until p_GetLevelC clears it, layer 9 keeps
					// the best, and layer 8 is cleared for the next walk.
					this.m_grid[this.m_ID+6]=this.m_grid[this.m_ID+8];
					if(this.m_c>this.m_best){
						this.m_grid[this.m_ID+9]=this.m_grid[this.m_ID+8];
					}
					this.m_grid[this.m_ID+8]=0.0f;
					this.m_y+=1;
				}
				this.m_x+=1;
			}
			if(this.m_c>this.m_best){
				this.m_best=this.m_c;
			}
			this.m_tries+=1;
			this.m_t+=1;
		}
		this.m_plr[51]=(float)(this.m_target);
		this.m_plr[52]=(float)(this.m_best);
		if(this.m_tries>=200){
			this.p_GetLevelC();
		}
		return 0;
	}
	/**
	 * Enemy blocking test: only walls and cells outside the level block.
	 */
	public final int p_isSolid_G(int t_x,int t_y,int t_isfly){
		int t_s;
		if(t_x>=0 && t_x<=this.m_LevLong && t_y>=0 && t_y<=32){
			t_s=0;
			if(this.m_grid[(t_x*50+t_y)*10]==1.0f){
				t_s=1;
			}
		}else{
			t_s=1;
		}
		return t_s;
	}
	/**
	 * Player blocking test for a move in direction t_fd (1 up, 2 right, 3 down, 4 left, 0 for
	 * none). Walls, fallen tiles and cells marked by p_Cave block, but world 8 lets fallen and
	 * marked cells through; arrows block unless entered along them, and in the tutorial home
	 * blocks until four friends are collected.
	 */
	public final int p_isSolid(int t_fx,int t_fy,int t_fd){
		int t_fgot=0;
		if(t_fx>=0 && t_fx<=m_LevLong && t_fy>=0 && t_fy<=32){
			if(m_grid[(t_fx*50+t_fy)*10]==1.0f || m_grid[(t_fx*50+t_fy)*10]==2.0f){t_fgot=1;}
			if(m_grid[(t_fx*50+t_fy)*10+4]!=0.0f){
				t_fgot=1;
			}
			if(t_fd>0){
				if((m_grid[(t_fx*50+t_fy)*10]==2.0f || m_grid[(t_fx*50+t_fy)*10+4]!=0.0f) && m_WorldImg==8){t_fgot=0;}
				if(m_grid[(t_fx*50+t_fy)*10+6]==2.0f && t_fd!=2){t_fgot=1;}
				if(m_grid[(t_fx*50+t_fy)*10+6]==3.0f && t_fd!=4){t_fgot=1;}
				if(m_grid[(t_fx*50+t_fy)*10+6]==4.0f && t_fd!=1){t_fgot=1;}
				if(m_grid[(t_fx*50+t_fy)*10+6]==5.0f && t_fd!=3){t_fgot=1;}
			}
			if(m_Tutorial==1 && m_plr[79]<4.0f && m_plr[98]==(float)(t_fx) && m_plr[99]==(float)(t_fy)){
				t_fgot=1;
			}
		}else{
			t_fgot=1;
		}
		return t_fgot;
	}
	/**
	 * Returns the array offset of the last free particle slot in 0..m_MostParticles, or -1 when
	 * none is free.
	 */
	public final int p_FreeParticle(){
		int t_fc=-1;
		for(int t_fn=0;t_fn<=m_MostParticles;t_fn+=1){
			if(m_Part[t_fn*10]==0.0f){
				t_fc=t_fn*10;
			}
		}
		return t_fc;
	}
	/**
	 * Integer in a..b inclusive: the upper bound is widened by 0.99 before flooring, so
	 * p_Rand(0,255) can return 255.
	 */
	public final int p_Rand(float t_fa,float t_fb){
		return (int)Math.floor(bb_random.g_Rnd2(t_fa,t_fb+0.99f));
	}
	/**
	 * Starts a particle moving at angle t_fdirection, 0 up and 90 right, with speed t_fpower;
	 * -3717 for either picks a random value. Direction 90 at power 6 gives 6 across and about 0
	 * down. When no slot is free the particle is dropped.
	 */
	public final int p_ThrowParticle(float t_fx,float t_fy,int t_ftype,int t_fink,float t_fdirection,float t_fpower){
		if(t_fdirection==-3717.0f){t_fdirection=bb_random.g_Rnd2(0.0f,360.0f);}
		if(t_fpower==-3717.0f){t_fpower=bb_random.g_Rnd2(3.0f,8.0f);}
		int t_ff=p_FreeParticle();
		if(t_ff>-1){
			m_Part[t_ff]=(float)(t_ftype);
			m_Part[t_ff+1]=t_fx;
			m_Part[t_ff+2]=t_fy;
			m_Part[t_ff+3]=(float)Math.sin(bb_std_lang.D2R*t_fdirection)*t_fpower;
			m_Part[t_ff+4]=-((float)Math.cos(bb_std_lang.D2R*t_fdirection))*t_fpower;
			m_Part[t_ff+5]=bb_random.g_Rnd2(0.0f,360.0f);
			m_Part[t_ff+6]=bb_random.g_Rnd2(-8.0f,8.0f);
			m_Part[t_ff+7]=bb_random.g_Rnd2(0.7f,1.3f);
			m_Part[t_ff+8]=(float)(t_fink);
			m_Part[t_ff+9]=(float)(p_Rand(0.0f,255.0f));
		}
		return 0;
	}
	/**
	 * Marks a cell the player has just left by setting layer 4 to 0.05; p_isSolid then blocks it
	 * and p_Game makes it fall away. The home cell stays unmarked, and a cell outside the level
	 * returns 1.
	 */
	public final int p_Cave(int t_fx,int t_fy){
		int t_fgot=0;
		if(t_fx>=0 && t_fx<=m_LevLong && t_fy>=0 && t_fy<=32){
			m_grid[(t_fx*50+t_fy)*10+4]=0.05f;
			if((float)(t_fx)==m_plr[98] && (float)(t_fy)==m_plr[99]){
				m_grid[(t_fx*50+t_fy)*10+4]=0.0f;
			}
		}else{
			t_fgot=1;
		}
		return t_fgot;
	}
	/**
	 * Shifts the 52-entry trail down one and stores the player's cell position plus slide offset,
	 * and the facing angle, at entry 51 (indices 255 to 257).
	 */
	public final int p_enTrail(){
		m_m=0;
		do{
			m_trail[m_m*5]=m_trail[(m_m+1)*5+0];
			m_trail[m_m*5+1]=m_trail[(m_m+1)*5+1];
			m_trail[m_m*5+2]=m_trail[(m_m+1)*5+2];
			m_trail[m_m*5+3]=m_trail[(m_m+1)*5+3];
			m_trail[m_m*5+4]=m_trail[(m_m+1)*5+4];
			m_m+=1;
		}while(!(m_m>50));
		m_trail[255]=m_plr[1]+m_plr[3];
		m_trail[256]=m_plr[2]+m_plr[4];
		m_trail[257]=m_plr[5];
		return 0;
	}
	/**
	 * Clears the wall layer for rows t_ft..t_fb of column t_fx, put in order and clamped to 1..31,
	 * and the same rows of the mirror column m_LevLong*2-t_fx; a t_fb of -1 means one row. With
	 * m_LevLong 16, digging column 3 also digs column 29.
	 */
	public final int p_Dig(int t_fx,int t_ft,int t_fb){
		int t_fID=0;
		if(t_fb==-1){t_fb=t_ft;}
		if(t_ft>t_fb){
			int t_fswap=t_ft;
			t_ft=t_fb;
			t_fb=t_fswap;
		}
		if(t_ft<1){t_ft=1;}
		if(t_fb<t_ft){t_fb=t_ft;}
		if(t_fb>31){t_fb=31;}
		int t_fst=0;
		if(t_ft>t_fb){
			t_fst=t_fb;
		}else{
			t_fst=t_ft;
		}
		for(int t_fy=t_fst;t_fy<=t_fb;t_fy+=1){
			t_fID=(t_fx*50+t_fy)*10;
			m_grid[t_fID]=0.0f;
			t_fID=((m_LevLong*2-t_fx)*50+t_fy)*10;
			m_grid[t_fID]=0.0f;
		}
		return 0;
	}
	/**
	 * Like p_Dig but digs a band t_fw rows either side of t_ft: width 0 digs one row, width 1
	 * three.
	 */
	public final int p_DigW(int t_fx,int t_ft,int t_fw){
		int t_fID=0;
		int t_fb=t_ft+t_fw;
		t_ft=t_ft-t_fw;
		if(t_ft>t_fb){
			int t_fswap=t_ft;
			t_ft=t_fb;
			t_fb=t_fswap;
		}
		if(t_ft<1){t_ft=1;}
		if(t_fb<t_ft){t_fb=t_ft;}
		if(t_fb>31){t_fb=31;}
		int t_fst=0;
		if(t_ft>t_fb){
			t_fst=t_fb;
		}else{
			t_fst=t_ft;
		}
		for(int t_fy=t_fst;t_fy<=t_fb;t_fy+=1){
			t_fID=(t_fx*50+t_fy)*10;
			m_grid[t_fID]=0.0f;
			t_fID=((m_LevLong*2-t_fx)*50+t_fy)*10;
			m_grid[t_fID]=0.0f;
		}
		return 0;
	}
	/**
	 * Zeroes the first 500 entries of m_plr and m_trail.
	 */
	public final int p_ResetPlayers(){
		m_n=0;
		do{
			m_plr[m_n]=0.0f;
			m_trail[m_n]=0.0f;
			m_n+=1;
		}while(!(m_n>499));
		return 0;
	}
	/**
	 * Builds the level for m_Level: picks seed, style, world art and half-width, carves tunnels
	 * across the left half while p_Dig mirrors them, puts the player on the centre column, frames
	 * the walls and sets tiles to drop in. Resetting m_tries and m_best starts the path search
	 * p_Game runs over the following ticks.
	 */
	public final int p_GetLevel(){
		int t_ID=0;
		m_LevFin=0;
		m_LevStart=1;
		m_LevStarted=0;
		m_LevSeed=m_GameSeed+m_Level*3;
		m_Tutorial=0;
		// Game type 1 level 0 is the tutorial: fixed seed 1234 and night vision on, which marks
		// the best-path pills.
		if(m_GameType==1 && m_Level==0) {
			m_LevSeed = 1234;
			m_Tutorial = 1;
			m_NightVision = 1;
		}
		bb_random.g_Seed=m_LevSeed;
		m_n=0;
		do{
			m_r=(int)(bb_random.g_Rnd2(0.0f,1.0f));
			m_n+=1;
		}while(!(m_n>10));
		m_LevStyle=1;
		if(m_GameType==5 || m_GameType==6 || m_GameType==7 || m_GameType==8){m_LevStyle=2;}
		// World art changes every second level by default, every fifth for quest types 1, 5 and 9
		// and at random for types 4, 8 and 12, with worlds 3 and 7 swapped. Level 7 of type 2
		// gives (7-1)/2%9+1 = 4.
		m_WorldImg=(m_Level-1)/2%9+1;
		if(m_GameType==4 || m_GameType==8 || m_GameType==12){
			m_WorldImg=(int)(bb_random.g_Rnd2(1.0f,9.9f));
		}
		if(m_GameType==1 || m_GameType==5 || m_GameType==9){
			m_WorldImg=m_Level/5%9+1;
		}
		m_t=m_WorldImg;
		if(m_t==3){
			m_WorldImg=7;
		}
		if(m_t==7){
			m_WorldImg=3;
		}
		m_t=0;
		// The tile sheet in slot 4 reloads only when the world changes.
		if(m_WasWorldImg!=m_WorldImg){
			m_WasWorldImg=m_WorldImg;
			p_LoadImg(4,"world-"+p_rstr(m_WorldImg,2,"0"),64,64,16,1);
		}
		// m_LevLong starts as the half-width: 16 plus random growth with level, faster for later
		// types, with some levels held at 16 or halved. After the clamp to 16..128 the mirrored
		// level has at most 257 columns. Type 2 level 9 draws 16 to 18; level 8 is held at 16.
		m_LevLong=16;
		int t_1=m_GameType;
		if(t_1==1){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level/10)))));
			if(m_Level%5==0) {
				m_LevLong=16;
			}
		}else if(t_1==2){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level/3)))));
			if(m_Level%4==0) {
				m_LevLong=16;
			}
		}else if(t_1==3){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level)))));
			if(m_Level%3==0) {
				m_LevLong=16;
			}
		}else if(t_1==4){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level)))));
			if(m_Level%3==0) {
				m_LevLong=16;
			}
		}else if(t_1==5){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level/5)))));
			if(m_Level%3==0) {
				m_LevLong/=2;
			}
		}else if(t_1==6){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level/4)))));
			if(m_Level%3==0) {
				m_LevLong/=2;
			}
		}else if(t_1==7){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level/3)))));
			if(m_Level%3==0) {
				m_LevLong/=2;
			}
		}else if(t_1==8){
			m_LevLong=(int)(bb_random.g_Rnd2(16.0f,16.0f+(float)(Math.floor((float)(m_Level/2)))));
			if(m_Level%3==0) {
				m_LevLong/=2;
			}
		}else if(t_1==9){
			m_LevLong=(int)(bb_random.g_Rnd2(90.0f,90.0f+(float)(Math.floor((float)(m_Level/5)))));
		}else if(t_1==10){
			m_LevLong=(int)(bb_random.g_Rnd2(90.0f,90.0f+(float)(Math.floor((float)(m_Level/4)))));
		}else if(t_1==11){
			m_LevLong=(int)(bb_random.g_Rnd2(90.0f,90.0f+(float)(Math.floor((float)(m_Level/3)))));
		}else if(t_1==12){
			m_LevLong=(int)(bb_random.g_Rnd2(90.0f,90.0f+(float)(Math.floor((float)(m_Level/2)))));
		}
		if(m_LevLong>128){m_LevLong=128;}
		if(m_LevLong<16){m_LevLong=16;}
		float t_lt=bb_random.g_Rnd2(1.0f,4.9f);
		m_k=(int)(t_lt);
		m_k=4;
		// Five tunnels, indices 0 to m_k, are carved; m_z picks which one wiggles next.
		m_z=0;
		m_x=0;
		// Fills columns 0 to twice the half-width, rows 0 to 32, with wall and clears every other
		// layer.
		do{
			m_y=0;
			do{
				t_ID=(m_x*50+m_y)*10;
				m_grid[t_ID]=1.0f;
				m_n=1;
				do{
					m_grid[m_n+t_ID]=0.0f;
					m_n+=1;
				}while(!(m_n>9));
				m_y+=1;
			}while(!(m_y>32));
			m_x+=1;
		}while(!(m_x>m_LevLong*2));
		m_n=0;
		do{
			m_plr[m_n]=bb_random.g_Rnd2(12.0f,20.9f);
			m_plr[m_n+10]=0.0f;
			m_n+=1;
		}while(!(m_n>m_k));
		// Timer ranges: [50]/[60] 4 to 8 columns between cross links, [51]/[61] 2 to 5 between
		// tunnel jumps, [52]/[62] 15 to 30 between width changes, [53]/[63] 2 to 5 between
		// wiggles.
		m_plr[50]=4.0f;
		m_plr[60]=8.0f;
		m_plr[51]=2.0f;
		m_plr[61]=5.0f;
		m_plr[52]=15.0f;
		m_plr[62]=30.0f;
		m_plr[53]=2.0f;
		m_plr[63]=5.0f;
		m_g=(int)(bb_random.g_Rnd2(m_plr[50],m_plr[60]));
		m_h=(int)(bb_random.g_Rnd2(m_plr[51],m_plr[61]));
		m_v=(int)(bb_random.g_Rnd2(m_plr[52],m_plr[62]));
		m_w=(int)(bb_random.g_Rnd2(m_plr[53],m_plr[63]));
		m_x=1;
		do{
			// Column 1 is opened between the highest and lowest tunnel, joining them all at the
			// start and, through the mirror, at the far end.
			if(m_x==1){
				m_t=31;
				m_b=1;
				m_n=0;
				do{
					if(m_plr[m_n]<(float)(m_t)){
						m_t=(int)(m_plr[m_n]);
					}
					if(m_plr[m_n]>(float)(m_b)){
						m_b=(int)(m_plr[m_n]);
					}
					m_n+=1;
				}while(!(m_n>m_k));
				p_Dig(m_x,m_t,m_b);
			}
			m_n=0;
			do{
				p_DigW(m_x,(int)(m_plr[m_n]),(int)(m_plr[m_n+10]));
				m_plr[m_n+20]=m_plr[m_n+20]-1.0f;
				if(m_plr[m_n+20]<1.0f){
					m_plr[m_n+10]=0.0f;
				}
				m_n+=1;
			}while(!(m_n>m_k));
			m_h-=1;
			// In the last three columns before the mirror line every timer is reset to 3, so no
			// new event starts there.
			if(m_x>m_LevLong-3){
				m_h=3;
				m_v=3;
				m_w=3;
				m_g=3;
			}
			m_d=0;
			// Tunnel jump: picks a row at least 2 from every tunnel but within 4 of one, moves
			// that tunnel there and digs the vertical link.
			if(m_h<1 && m_d==0){
				do{
					m_y=(int)(bb_random.g_Rnd2(1.0f,31.9f));
					m_j=-1;
					m_n=0;
					do{
						if(bb_math.g_Abs2((float)(m_y)-m_plr[m_n])<2.0f){
							m_y=-1;
						}
						if(bb_math.g_Abs2((float)(m_y)-m_plr[m_n])<4.0f && m_y>-1){
							m_j=m_n;
						}
						m_n+=1;
					}while(!(m_n>m_k));
				}while(!(m_y>0 && m_j>-1));
				m_h=(int)(bb_random.g_Rnd2(m_plr[51],m_plr[61]));
				m_b=(int)(m_plr[m_j]);
				m_plr[m_j]=(float)(m_y);
				p_Dig(m_x,m_b,m_y);
			}
			m_w-=1;
			// Wiggle: moves the next tunnel to a row within 6 of its current one, nudged randomly
			// away from other tunnels within 2 over four passes and clamped to 1..31, then digs
			// the link.
			if(m_w<1 && m_d==0){
				m_z+=1;
				if(m_z>m_k){m_z=0;}
				m_y=(int)(bb_random.g_Rnd2(m_plr[m_z]-6.0f,m_plr[m_z]+6.0f));
				m_m=0;
				do{
					m_n=0;
					do{
						if(bb_math.g_Abs2(m_plr[m_n]-(float)(m_y))<2.0f && m_n!=m_z){
							m_y=(int)((float)(m_y)+bb_random.g_Rnd2(-2.0f,2.9f));
						}
						if(m_y<1){m_y=1;}
						if(m_y>31){m_y=31;}
						m_n+=1;
					}while(!(m_n>m_k));
					m_m+=1;
				}while(!(m_m>3));
				m_b=(int)(m_plr[m_z]);
				m_plr[m_z]=(float)(m_y);
				p_Dig(m_x,m_b,m_y);
				m_w=(int)(bb_random.g_Rnd2(m_plr[53],m_plr[63]));
			}
			m_v-=1;
			// Width change: a random tunnel gets width 0 or 1 for 2 to 6 columns; the inner loop
			// rejects an index of m_k+1.
			if(m_v<1 && m_d==0){
				m_v=(int)(bb_random.g_Rnd2(m_plr[52],m_plr[62]));
				do{
					m_j=(int)(bb_random.g_Rnd2(0.0f,(float)(m_k+1)));
				}while(!(m_j<m_k+1));
				m_plr[m_j+10]=bb_random.g_Rnd2(0.0f,1.9f);
				m_plr[m_j+20]=bb_random.g_Rnd2(2.0f,6.0f);
			}
			m_a=(int)(bb_random.g_Rnd2(1.0f,10.9f));
			m_g-=1;
			// Cross link: retries until two different tunnels within 0..m_k have no wall strictly
			// between their rows in this column, then digs that span.
			if(m_g<1 && m_d==0){
				do{
					m_q=(int)(bb_random.g_Rnd2(0.0f,8.0f));
					m_r=(int)(bb_random.g_Rnd2(0.0f,8.0f));
					if(m_q==m_r){
						m_q=-1;
						m_r=-1;
					}
					if(m_q>m_k || m_r>m_k){
						m_q=-1;
						m_r=-1;
					}
					if(m_q>-1){
						m_a=(int)(m_plr[m_q]);
						m_b=(int)(m_plr[m_r]);
						if(m_a>m_b){
							m_a=(int)(m_plr[m_q]);
							m_b=(int)(m_plr[m_r]);
						}
					}
					m_y=m_a+1;
					while(m_y<=m_b-1){
						if(m_grid[(m_x*50+m_y)*10]==1.0f){
							m_q=-1;
							m_r=-1;
						}
						m_y+=1;
					}
				}while(!(m_q>-1));
				p_Dig(m_x,m_a,m_b);
				m_g=(int)(bb_random.g_Rnd2(m_plr[50],m_plr[60]));
			}
			m_x+=1;
		}while(!(m_x>m_LevLong));
		// The player starts on the mirror line, the old half-width, which becomes the centre once
		// m_LevLong is doubled; the start row is an open row from 3 to 29 there.
		p_ResetPlayers();
		m_plr[1]=(float)(m_LevLong);
		m_LevLong=m_LevLong*2;
		do{
			m_y=(int)(bb_random.g_Rnd2(3.0f,30.0f));
		}while(!(m_grid[(int)((m_plr[1]*50.0f+(float)(m_y))*10.0f)]==0.0f));
		m_plr[2]=(float)(m_y);
		m_x=0;
		// Wall framing: each wall cell gets a 4-bit mask of open sides, up 1, right 2, down 4,
		// left 8, mapped to a tile frame stored plus one in layer 7. Open above and below gives 5,
		// stored as 3. Outside the level counts as solid.
		do{
			m_y=0;
			do{
				t_ID=(m_x*50+m_y)*10;
				if(m_grid[t_ID]==1.0f){
					m_grid[t_ID+7]=1.0f;
					m_m=0;
					if(p_isSolid(m_x,m_y-1,0)==0){m_m+=1;}
					if(p_isSolid(m_x+1,m_y,0)==0){m_m+=2;}
					if(p_isSolid(m_x,m_y+1,0)==0){m_m+=4;}
					if(p_isSolid(m_x-1,m_y,0)==0){m_m+=8;}
					int t_2=m_m;
					if(t_2==0){
						m_grid[t_ID+7]=1.0f;
					}else if(t_2==1){
						m_grid[t_ID+7]=15.0f;
					}else if(t_2==2){
						m_grid[t_ID+7]=10.0f;
					}else if(t_2==3){
						m_grid[t_ID+7]=14.0f;
					}else if(t_2==4){
						m_grid[t_ID+7]=7.0f;
					}else if(t_2==5){
						m_grid[t_ID+7]=3.0f;
					}else if(t_2==6){
						m_grid[t_ID+7]=6.0f;
					}else if(t_2==7){
						m_grid[t_ID+7]=2.0f;
					}else if(t_2==8){
						m_grid[t_ID+7]=12.0f;
					}else if(t_2==9){
						m_grid[t_ID+7]=16.0f;
					}else if(t_2==10){
						m_grid[t_ID+7]=9.0f;
					}else if(t_2==11){
						m_grid[t_ID+7]=13.0f;
					}else if(t_2==12){
						m_grid[t_ID+7]=8.0f;
					}else if(t_2==13){
						m_grid[t_ID+7]=4.0f;
					}else if(t_2==14){
						m_grid[t_ID+7]=5.0f;
					}else if(t_2==15){
						m_grid[t_ID+7]=11.0f;
					}else{
						m_grid[t_ID+7]=11.0f;
					}
				}
				m_y+=1;
			}while(!(m_y>32));
			m_x+=1;
		}while(!(m_x>m_LevLong));
		// The pill target is half the open cells, so 300 open cells give 150 and walks of 450
		// steps. Layer 2 is set to minus four screen heights so every tile drops into place at the
		// start.
		m_target=0;
		m_x=0;
		do{
			m_y=0;
			do{
				t_ID=(m_x*50+m_y)*10;
				if(m_grid[t_ID]==0.0f){
					m_target+=1;
				}
				m_grid[t_ID+9]=0.0f;
				m_grid[t_ID+8]=0.0f;
				m_grid[t_ID+2]=0.0f-bb_.g_jscrh*4.0f;
				m_y+=1;
			}while(!(m_y>32));
			m_x+=1;
		}while(!(m_x>m_LevLong));
		m_target=(int)((float)(m_target)*0.5f);
		m_tries=0;
		m_best=0;
		return 0;
	}
	/**
	 * Like p_MouseIn, but the box is centred on t_fx,t_fy.
	 */
	public final int p_MouseIn_Centered(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fo=0;
		for(int t_fn=0;t_fn<=9;t_fn=t_fn+1){
			if(m_td[t_fn]!=0){
				if(m_tx[t_fn]>t_fx-t_fw*.5f && m_ty[t_fn]>t_fy-t_fh*.5f){
					if(m_tx[t_fn]<t_fw*.5f+t_fx && m_ty[t_fn]<t_fh*.5f+t_fy){
						t_fo=1;
					}
				}
			}
		}
		return t_fo;
	}
	/**
	 * Sets the draw colour from palette entry t_fn (1 to 9, grey otherwise) times t_fd*255,
	 * clamped to 0..255; entry 3 at t_fd 1 gives 255, 255, 25.5. The do-while(false) is a block
	 * that break can leave after a match.
	 */
	public final int p_Ink(int t_fn,int t_fd){
		float t_fr=.0f;
		float t_fg=.0f;
		float t_fb=0.0f;
		do{
			if(t_fn==1){
				t_fr=1.0f;
				t_fg=.1f;
				t_fb=.1f;
				break;
			}
			if(t_fn==2){
				t_fr=1.0f;
				t_fg=.5f;
				t_fb=.1f;
				break;
			}
			if(t_fn==3){
				t_fr=1.0f;
				t_fg=1.0f;
				t_fb=.1f;
				break;
			}
			if(t_fn==4){
				t_fr=.1f;
				t_fg=1.0f;
				t_fb=.1f;
				break;
			}
			if(t_fn==5){
				t_fr=.1f;
				t_fg=1.0f;
				t_fb=1.0f;
				break;
			}
			if(t_fn==6){
				t_fr=.1f;
				t_fg=.1f;
				t_fb=1.0f;
				break;
			}
			if(t_fn==7){
				t_fr=.5f;
				t_fg=.1f;
				t_fb=1.0f;
				break;
			}
			if(t_fn==8){
				t_fr=1.0f;
				t_fg=.1f;
				t_fb=.5f;
				break;
			}
			if(t_fn==9){
				t_fr=1.0f;
				t_fg=1.0f;
				t_fb=1.0f;
				break;
			}
			t_fr=.3f;
			t_fg=.3f;
			t_fb=.3f;
		}while(false);
		t_fr=(float)(t_fd)*t_fr*255.0f;
		t_fg=(float)(t_fd)*t_fg*255.0f;
		t_fb=(float)(t_fd)*t_fb*255.0f;
		if(t_fr<.0f){
			t_fr=.0f;
		}
		if(t_fr>255.0f){
			t_fr=255.0f;
		}
		if(t_fg<.0f){
			t_fg=.0f;
		}
		if(t_fg>255.0f){
			t_fg=255.0f;
		}
		if(t_fb<.0f){
			t_fb=.0f;
		}
		if(t_fb>255.0f){
			t_fb=255.0f;
		}
		m_J_R=t_fr;
		m_J_G=t_fg;
		m_J_B=t_fb;
		return 0;
	}
	/**
	 * Moves, draws and ages every live particle. Type 2 slows sideways by 5 percent and gains 0.2
	 * downward each tick; type 99 draws its frame value as unrotated text; types 1 to 9 draw frame
	 * [9] of the parts sheet tinted by p_Ink. Alpha falls 0.01 per tick and the slot frees below
	 * 0, so a start of 1.3 stays opaque for 30 ticks and lasts 131.
	 */
	public final int p_DoParticles(){
		this.p_ResetDraw();
		int t_apart=0;
		for(t_apart=0;t_apart<=m_MostParticles;t_apart=t_apart+1){
			if(m_Part[t_apart*10+0]>.0f){
				m_Part[t_apart*10+1]=m_Part[t_apart*10+1]+m_Part[t_apart*10+3];
				m_Part[t_apart*10+2]=m_Part[t_apart*10+2]+m_Part[t_apart*10+4];
				m_Part[t_apart*10+5]=m_Part[t_apart*10+5]+m_Part[t_apart*10+6];
				p_SetRot(m_Part[t_apart*10+5]);
				if(m_Part[t_apart*10+0]==99.0f){
					p_SetRot(.0f);
				}
				if(m_Part[t_apart*10+0]==2.0f){
					m_Part[t_apart*10+3]=m_Part[t_apart*10+3]*.95f;
					m_Part[t_apart*10+4]=m_Part[t_apart*10+4]+.2f;
				}
				p_Alpha(m_Part[t_apart*10+7]);
				if(m_Part[t_apart*10+7]>1.0f){
					p_Alpha(1.0f);
				}
				p_SetSize(1.0f,-3717.0f);
				m_J_R=255.0f;
				m_J_G=255.0f;
				m_J_B=255.0f;
				p_Ink((int)(m_Part[t_apart*10+8]),1);
				if(m_Part[t_apart*10+0]>.0f && m_Part[t_apart*10+0]<10.0f){
					p_DrawImg(96,m_Part[t_apart*10+1]-m_scrx,m_Part[t_apart*10+2]-m_scry,m_Part[t_apart*10+9]);
				}
				if(m_Part[t_apart*10+0]==99.0f){
					p_Text(m_Part[t_apart*10+1]-m_scrx,m_Part[t_apart*10+2]-m_scry,String.valueOf((int)(m_Part[t_apart*10+9])),1.0f,1.0f);
				}
				m_Part[t_apart*10+7]=m_Part[t_apart*10+7]-.01f;
				if(m_Part[t_apart*10+7]<.0f){
					m_Part[t_apart*10+0]=.0f;
				}
			}
		}
		this.p_ResetDraw();
		return 0;
	}
	/**
	 * Combines every control into m_ControlX and m_ControlY in -1..1, which p_Game reads as move
	 * requests beyond 0.5. Slide touch (Set[15] 0) measures from an anchor set where the touch
	 * began; a stick beyond 0.2 overrides it; held keys ramp their own values by 0.25 per tick and
	 * release decays them by 0.2.
	 */
	public final int p_AnalogueControl(){
		m_ControlX=.0f;
		m_ControlY=.0f;
		if(m_Set[15]==0){
			if(m_mdAll==0){
				m_mcx=-1;
			}
			if(m_mdAll>0){
				if(m_mcx>-1){
					// Dividing by 72 means a finger 40 units right of the anchor gives 0.56, and
					// under 0.1 on both axes reads as no input. The anchor creeps 4 units per tick
					// toward a finger more than 64 away.
					m_ControlX=(float)(m_mx-m_mcx)/72.0f;
					m_ControlY=(float)(m_my-m_mcy)/72.0f;
					if(bb_math.g_Abs2(m_ControlX)<.1f && bb_math.g_Abs2(m_ControlY)<.1f){
						m_ControlX=.0f;
						m_ControlY=.0f;
					}
					if(m_mx<m_mcx-64){
						m_mcx=m_mcx-4;
					}
					if(m_mx>m_mcx+64){
						m_mcx=m_mcx+4;
					}
					if(m_my<m_mcy-64){
						m_mcy=m_mcy-4;
					}
					if(m_my>m_mcy+64){
						m_mcy=m_mcy+4;
					}
				}
				if(m_mcx<0){
					m_mcx=m_mx;
					m_mcy=m_my;
				}
				this.p_SetCol(.0f,100.0f,250.0f,.25f);
				this.p_Oval((float)m_mcx,(float)m_mcy,12.0f,12.0f);
				this.p_Oval((float)m_mx,(float)m_my,8.0f,8.0f);
			}
		}
		if(bb_math.g_Abs2(p_StickX(0,0))>.2f || bb_math.g_Abs2(p_StickY(0,0))>.2f){
			m_ControlX=p_StickX(0,0);
			m_ControlY=p_StickY(0,0);
		}
		// A held key reaches 0.75 in size on its third tick, the first value beyond the 0.5 that
		// p_Game needs.
		if(p_PlayKey(0,0,0)!=0){
			m_ControlY2-=.25f;
			m_ControlY=m_ControlY2;
		}
		if(p_PlayKey(0,0,0)==0){
			if(m_ControlY2<.0f){
				m_ControlY2+=.2f;
				if(m_ControlY2>.0f){
					m_ControlY2=.0f;
				}
				m_ControlY=m_ControlY2;
			}
		}
		if(p_PlayKey(8,0,0)!=0){
			m_ControlY2+=.25f;
			m_ControlY=m_ControlY2;
		}
		if(p_PlayKey(8,0,0)==0){
			if(m_ControlY2>.0f){
				m_ControlY2-=.2f;
				if(m_ControlY2<.0f){
					m_ControlY2=.0f;
				}
				m_ControlY=m_ControlY2;
			}
		}
		if(p_PlayKey(3,0,0)!=0){
			m_ControlX2-=.25f;
			m_ControlX=m_ControlX2;
		}
		if(p_PlayKey(3,0,0)==0){
			if(m_ControlX2<.0f){
				m_ControlX2+=.2f;
				if(m_ControlX2>.0f){
					m_ControlX2=.0f;
				}
				m_ControlX=m_ControlX2;
			}
		}
		if(p_PlayKey(5,0,0)!=0){
			m_ControlX2+=.25f;
			m_ControlX=m_ControlX2;
		}
		if(p_PlayKey(5,0,0)==0){
			if(m_ControlX2>.0f){
				m_ControlX2-=.2f;
				if(m_ControlX2<.0f){
					m_ControlX2=.0f;
				}
				m_ControlX=m_ControlX2;
			}
		}
		if(m_ControlX<-1.0f){
			m_ControlX=-1.0f;
		}
		if(m_ControlX>1.0f){
			m_ControlX=1.0f;
		}
		if(m_ControlY<-1.0f){
			m_ControlY=-1.0f;
		}
		if(m_ControlY>1.0f){
			m_ControlY=1.0f;
		}
		if(m_ControlX2<-1.0f){
			m_ControlX2=-1.0f;
		}
		if(m_ControlX2>1.0f){
			m_ControlX2=1.0f;
		}
		if(m_ControlY2<-1.0f){
			m_ControlY2=-1.0f;
		}
		if(m_ControlY2>1.0f){
			m_ControlY2=1.0f;
		}
		if(bb_math.g_Abs2(m_ControlX)>.05f || bb_math.g_Abs2(m_ControlY)>.05f){
			if(bb_.g_DebugMode==1){
				this.p_SetCol(.0f,180.0f,250.0f,.5f);
				this.p_Oval(bb_.g_jscrw-64.0f,bb_.g_jscrh-64.0f,12.0f,12.0f);
				this.p_Oval(bb_.g_jscrw-64.0f+m_ControlX*52.0f,bb_.g_jscrh-64.0f+m_ControlY*52.0f,8.0f,8.0f);
			}
		}
		return 0;
	}
	/**
	 * Draws a three-line speech box, 360 by 64, centred on a world point converted to the screen
	 * by the camera offset.
	 */
	public final int p_Speak(String t_f1,String t_f2,String t_f3,float t_fx,float t_fy){
		this.p_ResetDraw();
		t_fx=t_fx-m_scrx;
		t_fy=t_fy-m_scry;
		this.p_SetCol(255.0f,128.0f,.0f,.65f);
		this.p_Rect(t_fx-180.0f,t_fy-32.0f,360.0f,64.0f);
		this.p_SetCol(255.0f,255.0f,255.0f,1.0f);
		this.p_SetSize(2.0f,-3717.0f);
		this.p_Text(t_fx,t_fy-20.0f,t_f1,1.0f,1.0f);
		this.p_Text(t_fx,t_fy,t_f2,1.0f,1.0f);
		this.p_Text(t_fx,t_fy+20.0f,t_f3,1.0f,1.0f);
		this.p_ResetDraw();
		return 0;
	}
	public final int p_StopTune(){
		bb_audio.g_StopMusic();
		m_J_MusicPlaying=0;
		return 0;
	}
	/**
	 * Stops any playing tune, then plays 'sfx/NAME.ogg' only in sound modes 1 and 3, the ones that
	 * include music.
	 */
	public final int p_PlayTune(String t_fname,int t_floop){
		String t_sd="sfx/"+t_fname+".ogg";
		if(m_J_MusicPlaying!=0){
			bb_audio.g_StopMusic();
			m_J_MusicPlaying=0;
		}
		if(m_J_MusicPlaying==0){
			if(m_Set[5]==1 || m_Set[5]==3){
				bb_audio.g_PlayMusic(t_sd,t_floop);
				bb_audio.g_SetMusicVolume(.75f);
				m_J_MusicPlaying=1;
			}
		}
		return 0;
	}
	/**
	 * One tick of play: draws the level from the camera, moves enemies, the player, friends and
	 * home, handles level end and its dialogs, then particles, controls, score and tutorial hints.
	 * m_LevStart, m_LevFin, m_Paused and m_EndofGame gate all movement; m_LevFin is 0 while
	 * playing, counts up from 1 after reaching home and down from -1 after dying.
	 */
	public final int p_Game(){
		int r=0,g=0,b=0;
		float alp=0;
		// Each world has a floor colour r,g,b and its own clear colour.
		if (m_WorldImg==1){r=0;g=80;b=180;p_CLS2D(0,0,80,1);}
		if (m_WorldImg==2){r=0;g=100;b=0;p_CLS2D(0,30,0,1);}
		if (m_WorldImg==3){r=0;g=130;b=180;p_CLS2D(0,60,100,1);}
		if (m_WorldImg==4){r=130;g=0;b=160;p_CLS2D(60,0,100,1);}
		if (m_WorldImg==5){r=0;g=127;b=0;p_CLS2D(0,90,0,1);}
		if (m_WorldImg==6){r=64;g=64;b=64;p_CLS2D(0,0,0,1);}
		if (m_WorldImg==7){r=180;g=80;b=0;p_CLS2D(80,40,0,1);}
		if (m_WorldImg==8){r=50;g=50;b=50;p_CLS2D(140,0,0,1);}
		if (m_WorldImg==9){r=220;g=160;b=0;p_CLS2D(140,80,0,1);}
		
		float dx=0,dy=0,tx=0,ty=0;
		// Tiles are 47.5 logical units apart; world positions are cell coordinates times this.
		float fz=47.5f;//Zoom
    
		// The camera eases an eighth of the remaining distance toward its aim each tick.
		dx=(m_scrx-m_aimx)/8;
		dy=(m_scry-m_aimy)/8;
		m_scrx-=dx;m_scry-=dy;
		p_ResetDraw();
		// The path search is spread over ticks, five walks per call, while the level drops in.
		if (m_tries<200){p_GetLevelB();}
		//Draw Level Blocks
		alp=1;
		boolean map=false;
		int ID=0;
		float offx=0,offy=0;
		m_f=0;
		m_LevStart=0;
		m_t=0;
		m_plr[24]=0;
		if (map==false){
		for(m_x=0;m_x<=m_LevLong;m_x++){
		for(m_y=0;m_y<=32;m_y++){
			ID=((m_x*50)+m_y)*10;//Grid Method
			offx=(m_x*fz)-m_scrx;
			offy=(m_y*fz)-m_scry;
			offy+=m_grid[ID+2];//height offset
			
			//Pills left:
			if (m_grid[ID+8]==1){m_plr[24]+=1;}
			
			//Height of the tile under the player:
			if (m_x==m_plr[1] && m_y==m_plr[2]){m_f=(int)m_grid[ID+2];}
			alp=1;
			// Drop-in: a negative offset rises 8 to 28 units a tick; m_LevStart stays 1 while any
			// tile is still dropping, which blocks movement, and m_t records a drop (1) or a
			// landing (2) for the sound below.
			if (m_grid[ID+2]<0){
				m_LevStart=1;
				m_grid[ID+2]+=bb_random.g_Rnd2(8,28);
				if (m_t==0){m_t=1;}//Still dropping in
				if (m_grid[ID+2]>0){m_grid[ID+2]=0;m_t=2;}//Landed
			}
			
			//Fall in
			if (m_LevFin>30){
				// Once the level has ended for more than 30 ticks either way, every tile
				// accelerates downward using layer 4 as its speed.
				alp=1;
				m_grid[ID+2]+=m_grid[ID+4];
				m_grid[ID+4]+=bb_random.g_Rnd2(0.25f,0.4f);
			}
			if (m_LevFin<-30){
				alp=1;
				m_grid[ID+2]+=m_grid[ID+4];
				m_grid[ID+4]+=bb_random.g_Rnd2(0.25f,0.4f);
			}
			
			//Fall out
			if(m_grid[ID+4]>0 && m_LevFin==0){
				// A cell the player left falls and fades: its speed grows 0.03 to 0.05 a tick and
				// alpha is 2 minus speed, so fading starts at speed 1; past 1.9 it becomes a
				// fallen tile.
				alp=2-m_grid[ID+4];
				if (alp>1){alp=1;}
				m_grid[ID+2]+=m_grid[ID+4];
				m_grid[ID+4]+=bb_random.g_Rnd2(0.03f,0.05f);
				//Tile has fallen away
				if(m_grid[ID+4]>1.9f){
					m_grid[ID+0]=2;
					m_grid[ID+4]=0;
					m_grid[ID+2]=0;
				}
			}
			//Camera box
			p_SetCol(255,255,255,-3717);
			p_Alpha(alp);
			// Only cells within 128 units of the screen are drawn.
			if ((offx>-128) && (offy>-128) && (offx<bb_.g_jscrw+128)&& (offy<bb_.g_jscrh+128)){
				
			//Normal Floor:
			if (m_grid[ID+0]==0){p_SetCol(r,g,b, alp);p_Rect(offx-(fz*0.51f),offy-(fz*0.51f),fz*1.02f,fz*1.02f);}
			
			//Draw Moving floor:
			p_SetCol(255,255,255, alp);
			// Moving floor: the phase comes from the tick and the cell, so neighbours move out of
			// step; when sin*6 exceeds 2 the floor counts as raised in layer 5, which is fatal to
			// a player resting on it.
			if (m_grid[ID+6]==1 && m_grid[ID+0]==0){
				m_grid[ID+5]=0;
				m_s=(int)((float)Math.sin(((m_GameTick*4)+(m_x*15)+(m_y*11))*bb_std_lang.D2R)*6);
				if (m_s>2){m_grid[ID+5]=1;}
				if (m_s>3){m_s=3;}
				if (m_s<0){m_s=0;}
				p_DrawImg(5,offx,offy,m_s);
			}
			
			//Draw Arrows
			if (m_grid[ID+6]==2 && m_grid[ID+0]==0){p_SetRot(0);p_DrawImg(2,offx,offy,6);p_SetRot(0);}
			if (m_grid[ID+6]==3 && m_grid[ID+0]==0){p_SetRot(180);p_DrawImg(2,offx,offy,6);p_SetRot(0);}
			if (m_grid[ID+6]==4 && m_grid[ID+0]==0){p_SetRot(-90);p_DrawImg(2,offx,offy,6);p_SetRot(0);}
			if (m_grid[ID+6]==5 && m_grid[ID+0]==0){p_SetRot(90);p_DrawImg(2,offx,offy,6);p_SetRot(0);}
			
			// Layer 7 holds the wall frame plus one, so 0 means no wall frame.
			if(m_grid[ID+7]>0){p_DrawImg(4,offx,offy,m_grid[ID+7]-1);}
			
			//Draw Pills
			m_s=(int)(m_grid[ID+8]-1);
			// With night vision, pills on the best walk use the next frame.
			if(m_grid[ID+9]>0 && m_s==0 && m_NightVision==1){m_s=1;}
			if(m_grid[ID+8]>0){p_DrawImg(2,offx,2+offy-bb_math.g_Abs2((float)Math.cos(((m_y*12)+(m_x*7)+(m_GameTick*4))*bb_std_lang.D2R)*6),m_s);}
			}
		}}
		if(m_t==1){p_PlaySFX(6,bb_random.g_Rnd2(0.75f,1.25f),0.3f,0);}
		if(m_t==2){p_PlaySFX(6,bb_random.g_Rnd2(0.75f,1.25f),0.75f,0);}
		}
		if (map==true){
		//Mini-map
		for(m_x=0;m_x<=m_LevLong;m_x++){
		for(m_y=0;m_y<=32;m_y++){
			ID=((m_x*50)+m_y)*10;//Grid Method
			tx=m_x*2;
			ty=m_y*2+50;
			p_SetCol(255,255,255,-3717);
			if (m_grid[ID+9]==1){p_SetCol(255,0,0,-3717);}
			//Draw Level
			if(m_grid[ID+0]==0){p_Rect(tx,ty,2,2);}
		}}
		p_SetCol(255,255,255,-3717);
		p_Text(100,130,"Path   "+String.valueOf(m_plr[52]),0,0);
		p_Text(100,140,"Target "+String.valueOf(m_plr[51]),0,0);
		p_Text(100,150,"Tries  "+String.valueOf(m_tries),0,0);
		}
		// The player's drop offset is ignored once the level has ended.
		if (m_LevFin!=0){m_f=0;}
		for(m_n=0;m_n<=50;m_n++){
		if (m_obj[m_n*10+0]>0){
			
			ID=m_n*10;
			dx=((m_obj[ID+1]+m_obj[ID+3])*fz)-m_scrx;
			dy=((m_obj[ID+2]+m_obj[ID+4])*fz)-m_scry;
			m_obj[ID+8]+=bb_random.g_Rnd2(0.1f,0.2f);
			// The animation frame of the four enemy types is kept below 3.
			if (m_obj[ID+0]>0 && m_obj[ID+0]<5){m_obj[ID+8]=m_obj[ID+8]%3;}
			//Movement
			if (m_Paused==0 && m_EndofGame==0 && m_LevStart==0 && m_LevFin==0){
			// Slide offsets decay toward 0 by the enemy's speed; only a resting enemy picks its
			// next step.
			if (m_obj[ID+3]<0){
				m_obj[ID+3]+=m_obj[ID+7];
				if (m_obj[ID+3]>0){m_obj[ID+3]=0;}
			}
			if (m_obj[ID+3]>0){
				m_obj[ID+3]-=m_obj[ID+7];
				if (m_obj[ID+3]<0){m_obj[ID+3]=0;}
			}
			if (m_obj[ID+4]<0){
				m_obj[ID+4]+=m_obj[ID+7];
				if (m_obj[ID+4]>0){m_obj[ID+4]=0;}
			}
			if (m_obj[ID+4]>0){
				m_obj[ID+4]-=m_obj[ID+7];
				if (m_obj[ID+4]<0){m_obj[ID+4]=0;}
			}
			}
			
			//Select Path
			m_p=1;if (m_obj[ID+0]==2 || m_obj[ID+0]==4){m_p=-1;}
			// Blocked enemies rotate direction by m_p, clockwise for types 1 and 3 and
			// anticlockwise for 2 and 4, wrapping between 4 and 1; the same rotation skips the
			// axis a type may not use.
			if ((m_obj[ID+1]>0 && m_obj[ID+2]>0) && (m_obj[ID+1]<m_LevLong && m_obj[ID+2]<32)){
			if ((m_obj[ID+3]==0)&& (m_obj[ID+4]==0)){
			
			m_c=1;
			//Choose a new route
			if(m_obj[ID+5]==1){if (p_isSolid_G((int)(m_obj[ID+1]),(int)(m_obj[ID+2]-1),0)!=0){m_obj[ID+5]+=m_p;m_c=0;}}
			if(m_obj[ID+5]==2){if (p_isSolid_G((int)(m_obj[ID+1]+1),(int)(m_obj[ID+2]),0)!=0){m_obj[ID+5]+=m_p;m_c=0;}}
			if(m_obj[ID+5]==3){if (p_isSolid_G((int)(m_obj[ID+1]),(int)(m_obj[ID+2]+1),0)!=0){m_obj[ID+5]+=m_p;m_c=0;}}
			if(m_obj[ID+5]==4){if (p_isSolid_G((int)(m_obj[ID+1]-1),(int)(m_obj[ID+2]),0)!=0){m_obj[ID+5]+=m_p;m_c=0;}}
			if (m_obj[ID+5]<1){m_obj[ID+5]=4;m_c=0;}
			if (m_obj[ID+5]>4){m_obj[ID+5]=1;m_c=0;}
			//Type 1 only moves sideways, type 2 only up and down
			if ((m_obj[ID+5]==1||m_obj[ID+5]==3)&&m_obj[ID+0]==1){m_obj[ID+5]+=m_p;m_c=0;}
			if ((m_obj[ID+5]==2||m_obj[ID+5]==4)&&m_obj[ID+0]==2){m_obj[ID+5]+=m_p;m_c=0;}
			// A move shifts the cell at once and sets the offset to -1 or +1 toward the old cell,
			// so the enemy slides over the next ticks: direction 2 adds 1 to x and sets offset -1.
			if (m_c==1 && m_Paused==0 && m_EndofGame==0 && m_LevStart==0 && m_LevFin==0){
			//Set To Move
			if(m_obj[ID+5]==1){m_obj[ID+2]-=1;m_obj[ID+4]=1;}
			if(m_obj[ID+5]==2){m_obj[ID+1]+=1;m_obj[ID+3]=-1;}
			if(m_obj[ID+5]==3){m_obj[ID+2]+=1;m_obj[ID+4]=-1;}
			if(m_obj[ID+5]==4){m_obj[ID+1]-=1;m_obj[ID+3]=1;}
			}
			}}
			//Player Detection
			if ((bb_math.g_Abs2(dx-(m_plr[8]-m_scrx))<fz*0.55f) && (bb_math.g_Abs2(dy-(m_plr[9]-m_scry))<fz*0.65f) && m_obj[ID+0]>0 && m_obj[ID+0]<5 && (m_plr[32]==0) && (m_LevFin>-1)){m_LevFin=-1;}
			//Spritesheet
			if (m_obj[ID+0]==1){p_DrawImg(3,dx,dy,0+m_obj[ID+8]);}
			// Before drawing, contact within 0.55 of a tile across and 0.65 down from the player
			// sets m_LevFin to -1, starting the death sequence.
			if (m_obj[ID+0]==2){p_DrawImg(3,dx,dy,4+m_obj[ID+8]);}
			if (m_obj[ID+0]==3){p_DrawImg(3,dx,dy,8+m_obj[ID+8]);}
			if (m_obj[ID+0]==4){p_DrawImg(3,dx,dy,12+m_obj[ID+8]);}
			
		}}
		
		//Player Movement
		if (bb_math.g_Abs2(m_plr[3])<0.3f && (bb_math.g_Abs2(m_plr[4])<0.3f) && m_plr[1]>-1 && m_plr[2]>-1 && (m_plr[1]<m_LevLong+1) && (m_plr[2]<33) && m_Paused==0 && m_EndofGame==0 && m_LevStart==0 && m_LevFin==0){
			// Cell events apply only near a cell centre with nothing ended: a fallen tile or
			// raised moving floor kills, being boxed in on four sides kills, and a pill scores
			// friends collected plus one, 3 with two friends.
			ID=(int)(((m_plr[1]*50)+m_plr[2])*10);
			if (m_grid[ID]==2){m_LevFin=-1;}
			if (m_grid[ID+6]==1 && m_grid[ID+5]==1){m_LevFin=-1;}
			//Trapped on all sides
			if (p_isSolid((int)(m_plr[1]-1),(int)(m_plr[2]),4)!=0){if (p_isSolid((int)(m_plr[1]+1),(int)(m_plr[2]),2)!=0){if (p_isSolid((int)(m_plr[1]),(int)(m_plr[2]-1),1)!=0){if (p_isSolid((int)(m_plr[1]),(int)(m_plr[2]+1),3)!=0 && m_LevFin==0){m_LevFin=-1;}}}}
			//Eat
			if (m_grid[ID+8]==1){m_plr[25]=(m_plr[25]+1)%2;if(m_plr[25]==0){p_PlaySFX(4,1,0.5f,0); }if(m_plr[25]==1){p_PlaySFX(5,1,0.5f,0);}m_Set[1]+=1;
			
			for(m_n=0;m_n<=4;m_n++){p_ThrowParticle(m_plr[8],m_plr[9],2,3,-3717,-3717);}
			m_grid[ID+8]=0;m_Score=(int)(m_Score+(m_plr[79]+1));}
		}
		
		// In world 3 the last direction is kept, so the player keeps moving without input.
		m_plr[15]=0;
		m_plr[16]=0;
		if (m_WorldImg==3){m_plr[16]=m_plr[17];}
		
		// Axis order depends on the last move: after a vertical move or none the horizontal checks
		// run last and win, after a horizontal move the vertical ones do, so diagonal input turns
		// the player.
		if (m_plr[17]==1 || m_plr[17]==3 || m_plr[17]==0){
		if (m_ControlY<-0.5 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]-1),1)==0){m_plr[16]=1;}
		if (m_ControlY> 0.5 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]+1),3)==0){m_plr[16]=3;}
		if (m_ControlX<-0.5 && p_isSolid((int)(m_plr[1]-1),(int)(m_plr[2]),4)==0){m_plr[16]=4;}
		if (m_ControlX> 0.5 && p_isSolid((int)(m_plr[1]+1),(int)(m_plr[2]),2)==0){m_plr[16]=2;}}
		
		if (m_plr[17]==2 || m_plr[17]==4){
		if (m_ControlX<-0.5 && p_isSolid((int)(m_plr[1]-1),(int)(m_plr[2]),4)==0){m_plr[16]=4;}
		if (m_ControlX> 0.5 && p_isSolid((int)(m_plr[1]+1),(int)(m_plr[2]),2)==0){m_plr[16]=2;}
		if (m_ControlY<-0.5 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]-1),1)==0){m_plr[16]=1;}
		if (m_ControlY> 0.5 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]+1),3)==0){m_plr[16]=3;}}
		
		//Player Turn Corner
		if (m_plr[3]==0 && m_plr[4]==0 && m_LevFin==0 && m_Paused==0 && m_EndofGame==0 && m_LevStart==0){
			// Starting a move marks the cell left with p_Cave, steps the cell index at once, sets
			// the slide offset to 1 pointing back and sets the facing angle.
			m_plr[7]=0;
			if(m_plr[16]==1 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]-1),1)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[4]=1;m_plr[2]-=1;m_plr[5]=-90;m_plr[17]=1;}
			if(m_plr[16]==3 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]+1),3)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[4]=-1;m_plr[2]+=1;m_plr[5]=90;m_plr[17]=3;}
			if(m_plr[16]==4 && p_isSolid((int)(m_plr[1]-1),(int)(m_plr[2]),4)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[3]=1;m_plr[1]-=1;m_plr[5]=180;m_plr[17]=4;}
			if(m_plr[16]==2 && p_isSolid((int)(m_plr[1]+1),(int)(m_plr[2]),2)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[3]=-1;m_plr[1]+=1;m_plr[5]=0;m_plr[17]=2;}
		}
		
		// Slide speed is 0.1 cell per tick, so a cell takes 10 ticks; the trail records every
		// moving tick, and m_plr[7] counts them for the walk frame, which alternates every 6.
		m_plr[11]=0.1f;
		
		if (m_plr[3]>0){p_enTrail();m_plr[7]+=1;m_plr[3]-=m_plr[11];if(m_plr[3]<0){m_plr[3]=0;}}//Inc Turn Corner
		if (m_plr[3]<0){p_enTrail();m_plr[7]+=1;m_plr[3]+=m_plr[11];if(m_plr[3]>0){m_plr[3]=0;}}//Dec Turn Corner
		if (m_plr[4]>0){p_enTrail();m_plr[7]+=1;m_plr[4]-=m_plr[11];if(m_plr[4]<0){m_plr[4]=0;}}//Inc Turn Corner
		if (m_plr[4]<0){p_enTrail();m_plr[7]+=1;m_plr[4]+=m_plr[11];if(m_plr[4]>0){m_plr[4]=0;}}//Dec Turn Corner
		
		m_plr[8]=(m_plr[1]+m_plr[3])*fz;
		m_plr[9]=(m_plr[2]+m_plr[4])*fz;
		
		m_aimx=m_plr[8]-(bb_.g_jscrw/2f);
		m_aimy=m_plr[9]-(bb_.g_jscrh/2f);
		
		
		p_ResetDraw();
		p_SetRot(m_plr[5]);
		p_SetSize(1,-3717);
		// Facing left mirrors the sprite with a negative scale instead of rotating it upside down.
		if (m_plr[5]==180){p_SetRot(0);p_SetSize(-1,1);}
		m_s=(int)(m_plr[7]/6%2);
		
		if (m_LevFin>0){p_enTrail();}
		if (m_LevFin>0 && m_LevFin<80){for(m_n=0;m_n<=5;m_n++){p_ThrowParticle(m_plr[8]+bb_random.g_Rnd2(-16,16),m_plr[9]+bb_random.g_Rnd2(-16,16),1,5,0,-3717);}}
		if (m_LevFin<0){p_enTrail();if(m_LevFin>-80){p_ThrowParticle(m_plr[8],m_plr[9],1,3,-m_LevFin*6,+6);p_ThrowParticle(m_plr[8],m_plr[9],1,3,-m_LevFin*6+180,+6);}m_LevFin-=1;
		if (m_LevFin==-5){p_PlaySFX(3,1,1,0);}}
		ty=m_plr[9]-m_scry;
		
		
		// On a win the player rises by 0.05 times the tick squared, 80 units at tick 40.
		if (m_LevFin>0){ty-=m_LevFin*m_LevFin*0.05f;}
		
		
		if (m_LevFin>-1){p_DrawImg(1,m_plr[8]-m_scrx,m_f+ty,m_s);}
		// Dying turns the player a quarter turn every five ticks and steps frames from 4, hiding
		// it once the frame reaches 12 at tick -96.
		if (m_LevFin<0){p_SetRot(m_LevFin/5*90);m_s=(bb_math.g_Abs(m_LevFin)/12)+4;if (m_s<12){p_DrawImg(1,m_plr[8]-m_scrx,ty,m_s);}}
		
		for(m_n=0;m_n<=3;m_n++){
			// Uncollected friends off screen are pinned 16 units inside the edge, smaller and
			// faded, as pointers. Reaching one bumps the count, plays sound 14 plus the count and
			// starts a follower at the friend's cell.
			if (m_plr[82+m_n*5]==1){
			tx=((m_plr[80+(m_n*5)])*fz)-m_scrx;
			ty=((m_plr[81+(m_n*5)])*fz)-m_scry;
			p_ResetDraw();
			p_SetSize(1,-3717);
			p_Alpha(1);
			if (tx<16){tx=16;p_SetSize(0.9f,-3717);p_Alpha(0.75f);}
			if (tx>bb_.g_jscrw-16){tx=bb_.g_jscrw-16;p_SetSize(0.9f,-3717);p_Alpha(0.75f);}
			if (ty<16){ty=16;p_SetSize(0.9f,-3717);p_Alpha(0.75f);}
			if (ty>bb_.g_jscrh-16){ty=bb_.g_jscrh-16;p_SetSize(0.9f,-3717);p_Alpha(0.75f);}
			
			p_DrawImg(2,tx,ty-(bb_math.g_Abs2((float)Math.cos(((m_n*32)+(m_GameTick*7))*bb_std_lang.D2R))*12),2);
			if (bb_math.g_Abs2(tx-(m_plr[8]-m_scrx))<16 && bb_math.g_Abs2(ty-(m_plr[9]-m_scry))<16){m_plr[79]+=1;
			
			p_PlaySFX((int)(m_plr[79]+14),1,1,0);
			m_plr[(int)(((m_plr[79]-1)*5)+60)]=m_plr[(80+(m_n*5))];
			m_plr[(int)(((m_plr[79]-1)*5)+61)]=m_plr[(81+(m_n*5))];
			
			m_plr[82+(m_n*5)]=0;}
			}
		}
		p_ResetDraw();
		
		//Collected friends follow the trail
		for(m_n=0;m_n<=3;m_n++){
			// Follower n eases an eighth of the way toward trail entry 50-7(n+1), entries 43, 36,
			// 29 and 22, and mirrors when moving left.
			if (m_n<m_plr[79]){
				m_i=50-((m_n+1)*7);
				m_plr[62+(m_n*5)]=m_plr[60+(m_n*5)];
				m_plr[60+(m_n*5)]=m_plr[60+(m_n*5)]-((m_plr[60+(m_n*5)]-m_trail[m_i*5])/8);
				m_plr[61+(m_n*5)]=m_plr[61+(m_n*5)]-((m_plr[61+(m_n*5)]-m_trail[m_i*5+1])/8);
				tx=((m_plr[60+(m_n*5)])*fz)-m_scrx;
				ty=((m_plr[61+(m_n*5)])*fz)-m_scry;
				
				p_SetSize(1,1);
				if(m_plr[60+(m_n*5)]<m_plr[62+(m_n*5)]){p_SetSize(-1,1);}
				p_DrawImg(2,((float)Math.sin(((m_n*32)+(m_GameTick*5))*bb_std_lang.D2R)*4+tx),ty-(bb_math.g_Abs2((float)Math.cos(((m_n*32)+(m_GameTick*7))*bb_std_lang.D2R))*6),2);
		
			} 
		}
		
		//Draw Home Flag
		tx=(m_plr[98])*fz-m_scrx;
		// Home is drawn at its cell or pinned at the edge; reaching it on screen with all four
		// friends, and in style 2 with no pills left, starts the win by setting m_LevFin to 1.
		ty=(m_plr[99])*fz-m_scry;
		p_ResetDraw();
		p_SetSize(1,-3717);
		p_Alpha(1);
		m_d=1;
		if (tx<16){tx=16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (tx>bb_.g_jscrw-16){tx=bb_.g_jscrw-16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (ty<16){ty=16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (ty>bb_.g_jscrh-16){ty=bb_.g_jscrh-16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (m_plr[79]<4 && m_d==0){p_SetSize(0.5f,-3717);p_Alpha(0.5f);}
		if (m_plr[79]<4 && m_d==1){p_Alpha(0.8f);}
		p_DrawImg(2,tx,ty,4);
		if (bb_math.g_Abs2(tx-(m_plr[8]-m_scrx))<16 && bb_math.g_Abs2(ty-(m_plr[9]-m_scry))<16 && m_d==1){
			m_c=1;if (m_LevStyle==2){if (m_plr[24]>0){m_c=0;}}
			if (m_plr[79]==4){if (m_LevFin<1 && m_c==1){m_LevFin=1;
			p_PlaySFX(2,1,1,0);
			}}
		}
		
		//Check Level Progress
		m_q=0;if (m_GameType==1 || m_GameType==5 || m_GameType==9){m_q=1;}//Game types that show a dialog
		// After a death has run 120 ticks, types other than 1, 5 and 9 lose a life and rebuild the
		// same level, or end the game; quest types show Retry, Menu and, once out of lives, Help,
		// which rebuilds the level with night vision on.
		if (m_LevFin<=-120){
			m_LevFin=-121;
			if (m_q==0){
				m_Lives-=1;
				if (m_Lives>0){p_GetLevel();}
				if (m_Lives<1){m_EndofGame=1;}
				m_q=0;
			}
			if (m_q==1){
				p_SetCol(160,160,0,0.8f);
				m_x=(int)(bb_.g_jscrw/2f);
				m_y=(int)(bb_.g_jscrh/2f);
				p_Rect(m_x-128,m_y-96,256,192);
				p_SetCol(255,255,255,1);
				m_J_Font=89;
				p_SetSize(3,-3717);
				p_SetCol(255,80,80,-3717);
				p_Text(m_x,m_y,"Failed ",1,1);
				p_SetSize(2,-3717);
				p_SetCol(80,255,80,-3717);
				p_Text(m_x-96,m_y+80,"Retry ",1,1);
				p_Text(m_x-96,m_y+112,"<     ",1,1);
				int retry=0,onward=0,toMenu=0;
				if (p_MouseIn_Centered(m_x-96,m_y+112,64,64)!=0 && m_mdAll>0){retry=1;}
				if (m_Lives<1){p_SetCol(255,180,80,-3717);
				p_Text(m_x+96,m_y+80," Help ",1,1);
				p_Text(m_x+96,m_y+112,"     > ",1,1);}
				if (p_MouseIn_Centered(m_x+96,m_y+112,64,64)!=0 && m_mdAll>0){onward=1;}
				p_SetCol(255,255,255,-3717);
				p_Text(m_x,m_y-80,"Menu ",1,1);
				p_SetRot(90);
				p_Text(m_x,m_y-118,"  <  ",1,1);p_SetRot(0);
				if (p_MouseIn_Centered(m_x,m_y-80,64,64)!=0 && m_mdAll>0){toMenu=1;}
				m_J_Font=90;
				p_SetSize(2,-3717);
				if ((retry==1 || p_PlayKey(3,1,0)!=0 || p_PlayKey(12,1,0)!=0)&& m_kdis==0 && m_mdis==0){m_NightVision=0;m_Lives-=1;m_Score=0;p_GetLevel();m_kdis=1;m_mdis=1;}
				if ((onward==1 || p_PlayKey(5,1,0)!=0 || p_PlayKey(10,1,0)!=0 || p_PlayKey(11,1,0)!=0) && m_Lives<1 && m_kdis==0 && m_mdis==0){m_Lives-=1;m_Score=0;p_GetLevel();m_NightVision=1;m_kdis=1;m_mdis=1;}
				if ((toMenu==1 ||p_PlayKey(0,1,0)!=0 || p_PlayKey(13,1,0)!=0) && m_kdis==0 && m_mdis==0){m_QuestPage=m_Level/10;m_NightVision=0;m_QuestPick=m_Level%10;m_QuestYAim=128-(m_QuestPick*72);m_QuestUpdate=0;m_GameMode=1;m_kdis=1;m_mdis=1;}
			}
		}
		
		//Swap Level down here
		m_q=0;if (m_GameType==1 || m_GameType==5 || m_GameType==9){m_q=1;}
		
		// After a win has run 120 ticks, non-quest types move to the next level; quest types store
		// a better score at the quest index and save, then offer Retry, Next with lives reset to
		// 2, or Menu. At level 999 Next returns to the menu.
		if (m_LevFin>0){
			m_LevFin+=1;
			
			if (m_LevFin>120){
				m_LevFin=121;
				if (m_q==0){m_Level+=1;p_GetLevel();m_q=0;}
				if (m_q==1){
				p_SetCol(160,160,0,0.8f);
				m_x=(int)(bb_.g_jscrw/2f);
				m_y=(int)(bb_.g_jscrh/2f);
				p_Rect(m_x-128,m_y-96,256,192);
				p_SetCol(255,255,255,1);
				m_J_Font=89;
				p_SetSize(3,-3717);
				p_SetCol(80,255,80,-3717);
				p_Text(m_x,m_y-24,"Level ",1,1);
				p_Text(m_x,m_y+24,"Complete ",1,1);
				p_SetSize(2,-3717);
				p_SetCol(255,80,80,-3717);
				p_Text(m_x-96,m_y+80,"Retry ",1,1);
				p_Text(m_x-96,m_y+112,"<     ",1,1);
				int retry=0,onward=0,toMenu=0;
				if (p_MouseIn_Centered(m_x-96,m_y+112,64,64)!=0 && m_mdAll>0){retry=1;}
				if (m_Level<999){p_SetCol(80,255,80,-3717);
				p_Text(m_x+96,m_y+80," Next ",1,1);
				p_Text(m_x+96,m_y+112,"    > ",1,1);}
				if (p_MouseIn_Centered(m_x+96,m_y+112,64,64)!=0 && m_mdAll>0){onward=1;}
				p_SetCol(255,255,255,-3717);
				p_Text(m_x,m_y-80,"Menu ",1,1);
				p_SetRot(90);
				p_Text(m_x,m_y-118,"  <  ",1,1);p_SetRot(0);
				if (p_MouseIn_Centered(m_x,m_y-80,64,64)!=0 && m_mdAll>0){toMenu=1;}
				m_J_Font=90;
				p_SetSize(2,-3717);
				if (m_Score>m_QuestSc[m_QuestMode*1000+ m_Level])	{m_QuestSc[m_QuestMode*1000+ m_Level]=m_Score;p_Save();}
				if ((retry==1 || p_PlayKey(3,1,0)!=0 || p_PlayKey(12,1,0)!=0) && m_kdis==0 && m_mdis==0){m_NightVision=0;m_Lives-=1;m_Score=0;p_GetLevel();m_kdis=1;m_mdis=1;}
				if ((onward==1 || p_PlayKey(5,1,0)!=0 || p_PlayKey(10,1,0)!=0 || p_PlayKey(11,1,0)!=0) && m_kdis==0 && m_mdis==0 && m_Level<999){m_NightVision=0;m_Score=0;m_Level+=1;m_Lives=2;p_GetLevel();m_kdis=1;m_mdis=1;}
				if ((onward==1 || p_PlayKey(5,1,0)!=0 || p_PlayKey(10,1,0)!=0 || p_PlayKey(11,1,0)!=0) && m_kdis==0 && m_mdis==0 && m_Level==999){m_QuestPage=m_Level/10;m_NightVision=0;m_QuestPick=m_Level%10;m_QuestYAim=128-(m_QuestPick*72);m_QuestUpdate=0;m_GameMode=1;m_kdis=1;m_mdis=1;}
				if ((toMenu==1 ||p_PlayKey(0,1,0)!=0 || p_PlayKey(13,1,0)!=0)&& m_kdis==0 && m_mdis==0){m_QuestPage=m_Level/10;m_NightVision=0;m_QuestPick=m_Level%10;m_QuestYAim=128-(m_QuestPick*72);m_QuestUpdate=0;m_GameMode=1;m_kdis=1;m_mdis=1;}
				}
			}	
		}
		
	//Level Label
		m_LabelY-=m_LabelYP;
		// The level label is held at mid-screen during drop-in, then rises 0.2 faster each tick
		// until it is above -64.
		m_LabelYP+=0.2f;
		if (m_LevStart==1){m_LabelY=bb_.g_jscrh/2f;m_LabelYP=0;}
		if (m_LabelY>-64){
			p_ResetDraw();
			p_SetSize(3,-3717);
			m_J_Font=89;
			p_Text(bb_.g_jscrw/2f,m_LabelY,"Level "+String.valueOf(m_Level)+" ",1,1);
			m_J_Font=90;}
		
		p_ResetDraw();
		p_DoParticles();
		p_AnalogueControl();
		
		
		
		p_ResetDraw();
		//Score
		m_ShowScore-=((m_ShowScore-m_Score)/6);
		// The shown score closes a sixth of the gap each tick; integer division stops it moving
		// under 6, so it snaps there.
		if(bb_math.g_Abs(m_ShowScore-m_Score)<6){m_ShowScore=m_Score;}
		
		if (m_ScreenshotMode==0){
		p_ResetDraw();
		p_SetCol(100,255,100,0.8f);
		p_SetSize(2,-3717);
		if (m_LevStyle==1){p_Text(bb_.g_jscrw/2f,32,p_rstr(m_ShowScore,8,"0"),1,1);}
		if (m_LevStyle==2){p_Text(bb_.g_jscrw/2f,32,"Left : "+String.valueOf((int)(m_plr[24])),1,1);}
		
		
		p_SetSize(0.5f,-3717);
		p_SetCol(255,255,255,0.8f);
		// Life icons are centred: with 3 lives they sit at -16, 0 and 16 from the centre.
		for(m_n=1;m_n<=m_Lives;m_n++){p_DrawImg(2,bb_.g_jscrw/2f-((m_Lives+1)*8)+m_n*16,52,5);}
		
		// Tutorial hints appear by score ranges, some overlapping so two boxes show together.
		if (m_Tutorial>0 && m_LevStart==0 && m_LevFin==0 && m_Paused==0 && m_EndofGame==0){
			if(m_Score<5){p_Speak("Welcome to","","Blockman Worlds",m_plr[8],m_plr[9]-(8*12));p_Speak("In this tutorial","simply follow","the larger pills.",m_plr[8],m_plr[9]+(8*12));}
			if(m_Score>5 &&(m_Score<15)){p_Speak("As you eat,","the floor collapses","behind you!",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>15 &&(m_Score<30)){p_Speak("Gather up your friends","","There are 4 in each level.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>29 &&(m_Score<50)){p_Speak("Your home is closed","until you've collected","all of your friends.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>70 &&(m_Score<170)){p_Speak("Follow the trail around","the maze to reach","your home.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>140 &&(m_Score<210)){p_Speak("The more friends you've","collected, the more","each pill is worth!",m_plr[8],m_plr[9]+(8*12));}
			if(m_Score>170 &&(m_Score<275)){p_Speak("After this tutorial,","there will be no obvious","path to follow.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>210 &&(m_Score<300)){p_Speak("Try to find the best path","that earns you the most","points in each level.",m_plr[8],m_plr[9]+(8*12));}
		}
		}
		
		// The tick wraps at 36000, 100 full turns, so angles of tick*4, *5 and *7 degrees stay
		// continuous across the wrap.
		m_GameTick=(m_GameTick+1)%36000;
		
		if (m_LevFin==-6 || m_LevFin==+6){p_StopTune();}
		// The tune starts once drop-in ends: (level+type+3)%6+1 picks 1 to 6, so level 1 of type 2
		// plays tune01.
		if (m_LevStart==0 && m_LevStarted==0){m_LevStarted=1;
			p_PlayTune("tune0"+String.valueOf((m_Level+m_GameType+3)%6+1),0);
		}
		
		if (bb_.g_DebugMode==1){
		p_ResetDraw();
		p_Text(40,bb_.g_jscrh-40,String.valueOf(m_LevLong),0,0);}
		
		return 0;
	}
	/**
	 * Draws and runs the pause panel. m_PausedIn is its height, moving 24 units per tick toward
	 * mid-screen when opening and back toward -64 when closing, and the game unpauses once it
	 * passes -32; the backdrop darkens with it. Buttons: centre resume, left quit, right options,
	 * with m_PausedMenu -1, 0 or 1 as keyboard focus.
	 */
	public final int p_PauseMenu()
	{
		p_ResetDraw();
		p_SetCol(0.0f,0.0f,0.0f,(float)(bb_math.g_Abs(m_PausedIn))/(bb_.g_jscrh*0.8f));
		p_Rect(0.0f,0.0f,(float)(bb_.g_jscrw),(float)(bb_.g_jscrh));
		if(m_PausedMove==1 && (float)(m_PausedIn)<(float)(bb_.g_jscrh)/2.0f){
			m_PausedIn+=24;
		}
		if(m_PausedMove==-1 && m_PausedIn>-64){
			m_PausedIn-=24;
		}
		if(m_PausedMove==-1 && m_PausedIn<-32){
			m_Paused=0;
		}
		p_ResetDraw();
		if(m_Orientation==1){
			p_SetCol(255.0f,255.0f,10.0f,0.6f);
			p_Rect((float)(bb_.g_jscrw)/2.0f-128.0f,(float)(m_PausedIn-64),256.0f,8.0f);
			p_SetCol(255.0f,150.0f,10.0f,0.7f);
			p_Rect((float)(bb_.g_jscrw)/2.0f-140.0f,(float)(m_PausedIn-52),280.0f,104.0f);
			p_SetCol(10.0f,150.0f,255.0f,0.6f);
			p_Rect((float)(bb_.g_jscrw)/2.0f-128.0f,(float)(m_PausedIn+56),256.0f,8.0f);
		}
		if(m_Orientation==0){
			p_SetCol(255.0f,255.0f,10.0f,0.6f);
			p_Rect((float)(bb_.g_jscrw)/2.0f-96.0f,(float)(m_PausedIn-92),192.0f,8.0f);
			p_SetCol(255.0f,150.0f,10.0f,0.7f);
			p_Rect((float)(bb_.g_jscrw)/2.0f-128.0f,(float)(m_PausedIn-80),256.0f,160.0f);
			p_SetCol(10.0f,150.0f,255.0f,0.6f);
			p_Rect((float)(bb_.g_jscrw)/2.0f-96.0f,(float)(m_PausedIn+84),192.0f,8.0f);
		}
		if(bb_.g_isOuya==1){
			p_ResetDraw();
			p_SetSize(2.0f,-3717.0f);
			p_Text((float)(bb_.g_jscrw)/2.0f,(float)(m_PausedIn-150),"L1 <      Overscan      > R1",1.0f,1.0f);
			p_SetCol(0.0f,128.0f,255.0f,0.5f);
			p_SetSize(1.0f,-3717.0f);
			p_Rect((float)(bb_.g_jscrw)/2.0f-128.0f,(float)(m_PausedIn-154),256.0f,9.0f);
			p_SetCol(255.0f,255.0f,0.0f,0.75f);
			// The marker moves 2.67 units per overscan step, so 0..96 spans 256 units. A tap flips
			// between 1 and 96, and keys 14 and 15 step by 16, clamped to 1..96.
			p_Rect((float)(bb_.g_jscrw)/2.0f-132.0f+(float)(m_Set[14])*2.67f,(float)(m_PausedIn-158),8.0f,16.0f);
			if(p_MouseIn_Centered((float)(bb_.g_jscrw)/2.0f,(float)(m_PausedIn-158),256.0f,16.0f)!=0 && m_mdis==0){
				m_mdis=1;
				p_PlaySFX(98,1.0f,1.0f,0.0f);
				if(bb_.g_overscan>1.0f){
					m_Set[14]=1;
				}
				if(bb_.g_overscan<32.0f){
					m_Set[14]=96;
				}
			}
			if(p_PlayKeyAll(14,1)!=0 && m_kdis==0 && m_Set[14]>0){
				m_Set[14]-=16;
				m_kdis=1;
			}
			if(p_PlayKeyAll(15,1)!=0 && m_kdis==0 && m_Set[14]<96){
				m_Set[14]+=16;
				m_kdis=1;
			}
			if(m_Set[14]<1){
				m_Set[14]=1;
			}
			if(m_Set[14]>96){
				m_Set[14]=96;
			}
			bb_.g_overscan=(float)(m_Set[14]);
		}
		p_SetSize(2.0f,-3717.0f);
		p_SetCol(50.0f,50.0f,250.0f,1.0f);
		// Resume sets m_PausedMove to -1 rather than clearing m_Paused, so the panel slides out
		// first.
		if(p_Button(97,(float)(bb_.g_jscrw)/2.0f,(float)(m_PausedIn),3)!=0 && m_mdis==0){
			m_Paused=1;
			m_PausedMove=-1;
			m_mdis=1;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(m_PausedMenu==0){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,(float)(bb_.g_jscrw)/2.0f,(float)(m_PausedIn),6.0f);
			if(p_PlayKeyAll(10,1)!=0 && m_kdis==0){
				m_Paused=1;
				m_PausedMove=-1;
				m_kdis=1;
				p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((p_PlayKeyAll(3,1)!=0 || p_PlayKeyAll(0,1)!=0) && m_kdis==0){
				m_PausedMenu=-1;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
			if(p_PlayKeyAll(5,1)!=0 && m_kdis==0){
				m_PausedMenu=1;
				m_kdis=1;
				p_PlaySFX(98,1.2f,0.5f,0.0f);
			}
		}
		p_SetSize(2.0f,-3717.0f);
		p_SetCol(255.0f,50.0f,50.0f,1.0f);
		m_x=(int)((float)(bb_.g_jscrw)/2.0f-140.0f);
		m_y=m_PausedIn-64;
		if(m_Orientation==0){
			m_x=(int)((float)(bb_.g_jscrw)/2.0f-96.0f);
			m_y=m_PausedIn-96;
		}
		// Quit ends the game through m_EndofGame, which p_OnUpdate turns into the game-over
		// sequence.
		if(p_Button(97,m_x,m_y,1)!=0 && m_mdis==0){
			m_Paused=0;
			m_PausedMove=-1;
			m_PausedIn=-64;
			m_EndofGame=1;
			m_mdis=1;
			p_PlaySFX(98,0.5f,0.5f,0.0f);
		}
		if(m_PausedMenu==-1){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,m_x,m_y,6.0f);
			if(p_PlayKeyAll(10,1)!=0 && m_kdis==0){
				m_Paused=0;
				m_PausedMove=-1;
				m_PausedIn=-64;
				m_EndofGame=1;
				m_mdis=1;
				m_kdis=1;
				p_PlaySFX(98,0.5f,0.5f,0.0f);
			}
			if((p_PlayKeyAll(5,1)!=0 || p_PlayKeyAll(8,1)!=0) && m_kdis==0){
				m_PausedMenu=0;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		p_SetSize(1.0f,-3717.0f);
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_x=(int)((float)(bb_.g_jscrw)/2.0f+140.0f);
		m_y=m_PausedIn-64;
		if(m_Orientation==0){
			m_x=(int)((float)(bb_.g_jscrw)/2.0f+96.0f);
			m_y=m_PausedIn-96;
		}
		if(m_OptionsOn==0){
			m_CogSpin+=0.2f;
		}
		p_SetRot(0.0f-m_CogSpin*0.66f);
		p_DrawImg(95,m_x,m_y,8.0f);
		p_SetRot(m_CogSpin*0.33f);
		p_DrawImg(95,m_x,m_y,9.0f);
		if(p_Button(95,m_x,m_y,10)!=0 && m_mdis==0){
			m_OptionsOn=1;
			m_mdis=1;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		if(m_PausedMenu==1){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,m_x,m_y,6.0f);
			if(p_PlayKeyAll(10,1)!=0 && m_kdis==0){
				m_OptionsOn=1;
				m_kdis=1;
				p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((p_PlayKeyAll(3,1)!=0 || p_PlayKeyAll(8,1)!=0) && m_kdis==0){
				m_PausedMenu=0;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		if(p_PlayKeyAll(99,1)!=0 && m_kdis==0){
			m_kdis=1;
			m_Paused=1;
			m_PausedMove=-1;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		return 0;
	}
	/**
	 * Opens the pause panel from back, key 13 when g_isOuya is 1, or the top-left icon, and runs
	 * it while paused; m_MenuIn is held at -32 so the menu slides in afterwards.
	 */
	public final int p_InGame()
	{
		p_ResetDraw();
		m_MenuIn=-32;
		if((p_PlayKeyAll(99,1)!=0 || (p_PlayKeyAll(13,1)!=0 && bb_.g_isOuya==1)) && m_Paused==0 && m_kdis==0){
			m_kdis=1;
			m_Paused=1;
			m_PausedMove=1;
			m_PausedMenu=0;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(m_ScreenshotMode==0){
			p_Alpha(1.0f);
			if(p_Button(97,16.0f,16.0f,0)!=0 && m_Paused==0){
				m_Paused=1;
				m_PausedMove=1;
				m_mdis=1;
				m_PausedMenu=0;
				p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			p_Alpha(1.0f);
		}
		if(m_Paused==1){
			p_PauseMenu();
		}
		return 0;
	}
	/**
	 * Accepts a new count only in 1..499, then scatters stars over the screen with an 8-unit
	 * margin.
	 */
	public final int p_ResetStars(int t_newfigure)
	{
		int t_astar=0;
		if(t_newfigure>0 && t_newfigure<500){
			m_MostStars=t_newfigure;
		}
		for(t_astar=0;t_astar<=m_MostStars;t_astar=t_astar+1){
			m_Star[t_astar*10]=p_Rand(0.0f,255.0f);
			m_Star[t_astar*10+1]=bb_random.g_Rnd2(-8.0f,(float)(bb_.g_jscrw)+8.0f);
			m_Star[t_astar*10+2]=bb_random.g_Rnd2(-8.0f,(float)(bb_.g_jscrh)+8.0f);
			m_Star[t_astar*10+3]=bb_random.g_Rnd2(0.2f,0.8f);
			m_Star[t_astar*10+5]=bb_random.g_Rnd2(0.0f,360.0f);
			m_Star[t_astar*10+6]=bb_random.g_Rnd2(-0.5f,0.5f);
		}
		return 0;
	}
	/**
	 * Same count rule; frees every particle slot up to the count.
	 */
	public final int p_ResetParticles(int t_newfigure)
	{
		int t_apart=0;
		if(t_newfigure>0 && t_newfigure<500){
			m_MostParticles=t_newfigure;
		}
		for(t_apart=0;t_apart<=m_MostParticles;t_apart=t_apart+1){
			m_Part[t_apart*10]=0.0f;
		}
		return 0;
	}
	/**
	 * Sets up a new game from mode 11 and switches to mode 10. On-screen controls appear when the
	 * start came from a pointer press; quest types get 2 lives and begin at the picked level,
	 * others 3 lives at level 1. The seed is type*12345, 24690 for type 2, so paths repeat, except
	 * types 4, 8 and 12, which seed from the clock.
	 */
	public final int p_LoadGame()
	{
		m_Paused=0;
		bb_.g_OnScreenControls=0;
		if(m_mdAll>0){
			bb_.g_OnScreenControls=1;
		}
		m_Score=0;
		m_EndofGame=0;
		m_Ending=0;
		m_GameMode=10;
		m_NightVision=0;
		m_Level=1;
		m_scrx=0.0f;
		m_scry=0.0f;
		m_aimx=0.0f;
		m_aimy=0.0f;
		if(bb_.g_HasMusicStream==1){
		}
		if(bb_.g_HasMusic==1){
		}
		m_Lives=3;
		if(m_GameType==1 || m_GameType==5 || m_GameType==9){
			m_Lives=2;
		}
		p_ResetStars(100);
		p_ResetParticles(250);
		p_ResetPlayers();
		if(m_GameType==1 || m_GameType==5 || m_GameType==9){
			m_Level=m_QuestPick+m_QuestPage*10;
		}
		m_GameSeed=m_GameType*12345;
		if(m_GameType==4 || m_GameType==8 || m_GameType==12){
			m_GameSeed=bb_app.g_Millisecs();
		}
		p_GetLevel();
		return 0;
	}
	/**
	 * Returns, as text, the rank whose entry the score matches or beats, or an empty string if
	 * none; it also leaves that rank in m_n, which p_GameOver reads.
	 */
	public final String p_MyNth()
	{
		String t_fout="";
		m_n=0;
		for(m_m=0;m_m<=9;m_m=m_m+1){
			if(m_Score>=m_High[(m_GameType-1)*10+m_m] && m_n==0){
				m_n=m_m+1;
			}
		}
		if(m_n==1){
			t_fout="1st!";
		}else{
			if(m_n==2){
				t_fout="2nd";
			}else{
				if(m_n==3){
					t_fout="3rd";
				}else{
					if(m_n==4){
						t_fout="4th";
					}else{
						if(m_n==5){
							t_fout="5th";
						}else{
							if(m_n==6){
								t_fout="6th";
							}else{
								if(m_n==7){
									t_fout="7th";
								}else{
									if(m_n==8){
										t_fout="8th";
									}else{
										if(m_n==9){
											t_fout="9th";
										}else{
											if(m_n==10){
												t_fout="10th";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return t_fout;
	}
	/**
	 * Plays the game-over overlay driven by m_Ending: darkness rises 1/40 per tick up to 0.7 and
	 * bars grow 12 units per tick. In mode 10 it counts to 90, then switches to mode 2, which
	 * files the score and opens the menu, and sets 75 so the overlay fades there at 2 per tick.
	 */
	public final int p_GameOver()
	{
		float t_floaty=0.0f;
		if(m_Ending>0){
			t_floaty=(float)(m_Ending)/40.0f;
			if(t_floaty>0.7f){
				t_floaty=0.7f;
			}
			p_SetCol(0.0f,0.0f,0.0f,t_floaty);
			p_Rect(-1.0f,-1.0f,(float)(bb_.g_jscrw)+2.0f,(float)(bb_.g_jscrh)+2.0f);
			m_y=m_Ending*12;
			if((float)(m_y)>(float)(bb_.g_jscrh)*0.45f){
				m_y=(int)((float)(bb_.g_jscrh)*0.45f);
			}
			p_ResetDraw();
			p_SetCol(255.0f,255.0f,0.0f,0.5f);
			p_Rect(-1.0f,(float)(bb_.g_jscrh)*0.45f-8.0f,(float)(m_y*2),16.0f);
			p_SetCol(255.0f,128.0f,0.0f,0.5f);
			p_Rect((float)(bb_.g_jscrw-m_y*2),(float)(bb_.g_jscrh)*0.55f-8.0f,(float)(m_y*2+1),16.0f);
			p_ResetDraw();
			p_SetSize(4.0f,-3717.0f);
			p_SetCol(255.0f,180.0f,180.0f,1.0f);
			p_Text(0.35f*(float)(bb_.g_jscrw),(float)(m_y),"GAME",1.0f,1.0f);
			p_Text(0.65f*(float)(bb_.g_jscrw),(float)(bb_.g_jscrh-m_y),"OVER",1.0f,1.0f);
			p_MyNth();
			if(m_n>0 && m_GameType!=1 && m_GameType!=5 && m_GameType!=9){
				p_SetSize(1.0f,-3717.0f);
				p_SetCol(0.0f,125.0f,255.0f,0.5f);
				p_Rect((float)(bb_.g_jscrw)*0.35f,(float)(bb_.g_jscrh)-(float)(m_y)/1.5f-16.0f,(float)(bb_.g_jscrw)*0.3f,32.0f);
				p_SetSize(2.0f,-3717.0f);
				p_SetCol(100.0f,255.0f,100.0f,1.0f);
				p_Text((float)(bb_.g_jscrw)*0.5f,(float)(bb_.g_jscrh)-(float)(m_y)/1.5f,"New Highscore\\n           "+p_MyNth(),0.5f,2.0f);
			}
		}
		if(m_GameMode==10){
			m_Ending+=1;
			if(m_Ending==90){
				m_GameMode=2;
				m_Ending=75;
				m_MusicPlayer.p_JM_Stop(1);
				if(bb_.g_HasMusic==1){
					m_MusicPlayer.p_JM_Stop(1);
				}
				if(bb_.g_HasMusicStream==1){
					p_StopTune();
				}
			}
		}
		if(m_GameMode<10){
			m_Ending-=2;
			if(m_Ending<0){
				m_Ending=0;
			}
		}
		return 0;
	}
	/**
	 * Draws the credits as a centred grid of square cells sized from the larger of width/12 and
	 * height/12. m_p is 30 minus m_CreditsIn, falling to 0 as credits open; each cell is pushed
	 * out by m_p*q*|q|, q its distance from centre, so cells 3 away start 270 units out and close
	 * in.
	 */
	public final int p_CreditBox(){
		float t_gw=0;
		float t_gh=0;
		float t_cx=0;
		float t_cy=0;
		float t_gz=0;
		float t_dx=0;
		float t_dy=0;
		
		p_ResetDraw();
		m_credx=9;
		m_credy=9;
		t_gw=bb_.g_jscrw / 12.0f;
		t_gh=bb_.g_jscrh / 12.0f;
		if (t_gh>t_gw){
			t_gw=t_gh;
		}
		if (t_gw>t_gh){
			t_gh=t_gw;
		}
		m_credx=(int)(bb_.g_jscrw / t_gw);
		m_credy=(int)(bb_.g_jscrh / t_gh);
		t_cx=bb_.g_jscrw / 2.0f - (float)(m_credx) * t_gw * 0.5f;
		t_cy=bb_.g_jscrh / 2.0f - (float)(m_credy) * t_gh * 0.5f;
		m_p=30 - m_CreditsIn;
		p_Alpha((float)(m_CreditsIn) / 30.0f);
		t_gz=t_gw;
		if (m_CreditsIn<20){
			t_gz=t_gw * ((float)(m_CreditsIn) / 20.0f);
		}
		// Grid of cells that slides together while the credits fade in
		m_x=0;
		while(m_x<=m_credx){
			m_y=0;
			while(m_y<=m_credy){
				// Cells left of or at the centre get one more step of distance, so no column has q
				// 0 and every column moves.
				m_q=m_x - m_credx / 2;
				if (m_q<1){
					m_q-=1;
				}
				t_dx=(float)(m_x) * t_gw + (float)(m_p * m_q) * (float)(bb_math.g_Abs(m_q)) + t_cx;
				t_dx-=t_gz / 2.0f;
				m_q=m_y - m_credy / 2;
				if (m_q<1){
					m_q-=1;
				}
				t_dy=(float)(m_y) * t_gh + (float)(m_p * m_q) * (float)(bb_math.g_Abs(m_q)) + t_cy;
				t_dy-=t_gz / 2.0f;
				p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
				// Border cells are dark with a coloured inset; inner cells get a grey inset,
				// shaped differently along most of the bottom inner row.
				if (m_x==0 || m_y==0 || m_x==m_credx || m_y==m_credy){
					p_SetCol(0.0f,0.0f,0.0f,-3717.0f);
				}
				p_Rect(t_dx,t_dy,t_gz + 1.0f,t_gz + 1.0f);
				if (m_x>0 && m_y>0 && m_x<m_credx && m_y<m_credy){
					p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
					m_q=2;
					m_w=2;
					m_e=4;
					m_r=4;
					if (m_y==m_credy - 1){
						if (m_x>3 && m_x<m_credx - 2){
							m_q=-6;
							m_e=-24;
						}
						if (m_x==m_credx - 3){
							m_e=-4;
						}
					}
					p_Rect((float)(m_q) + t_dx,(float)(m_w) + t_dy,t_gz - (float)(m_e),t_gz - (float)(m_r));
				}
				if (m_x==0 || m_y==0 || m_x==m_credx || m_y==m_credy){
					p_SetCol(255.0f,0.0f,0.0f,-3717.0f);
					// Border colours ramp across each edge, reaching full value about halfway and
					// clamped to 0..255; corner cells get no inset.
					m_b=(int)(512.0f / (float)(m_credx - 2) * (float)(m_x - 1));
					if (m_b<0){
						m_b=0;
					}
					if (m_b>255){
						m_b=255;
					}
					m_d=(int)(512.0f - 512.0f / (float)(m_credx - 2) * (float)(m_x - 1));
					if (m_d<0){
						m_d=0;
					}
					if (m_d>255){
						m_d=255;
					}
					m_c=(int)(512.0f / (float)(m_credy - 2) * (float)(m_y - 1));
					if (m_c<0){
						m_c=0;
					}
					if (m_c>255){
						m_c=255;
					}
					m_e=(int)(512.0f - 512.0f / (float)(m_credy - 2) * (float)(m_y - 1));
					if (m_e<0){
						m_e=0;
					}
					if (m_e>255){
						m_e=255;
					}
					m_f=(int)(255.0f / (float)(m_credx - 2) * (float)(m_x - 1));
					if (m_f<0){
						m_f=0;
					}
					if (m_f>255){
						m_f=255;
					}
					if (m_y==0){
						p_SetCol((float)(m_b),(float)(m_d),0.0f,-3717.0f);
					}
					if (m_x==0){
						p_SetCol(0.0f,(float)(m_e),(float)(m_c),-3717.0f);
					}
					if (m_x==m_credx){
						p_SetCol((float)(m_e),0.0f,(float)(m_c),-3717.0f);
					}
					if (m_y==m_credy){
						p_SetCol((float)(m_f),(float)(m_f),(float)(m_f),-3717.0f);
					}
					m_q=8;
					m_w=8;
					m_e=16;
					m_r=16;
					if (m_x==0 || m_x==m_credx){
						m_q=0;
						m_e=0;
					}
					if (m_y==0 || m_y==m_credy){
						m_w=0;
						m_r=0;
					}
					m_c=1;
					if (m_x==0 && m_y==0 || m_x==m_credx && m_y==0){
						m_c=0;
					}
					if (m_x==0 && m_y==m_credy || m_x==m_credx && m_y==m_credy){
						m_c=0;
					}
					if (m_c==1){
						p_Rect((float)(m_q) + t_dx,(float)(m_w) + t_dy,t_gz - (float)(m_e),t_gz - (float)(m_r));
					}
				}
				m_y=m_y + 1;
			}
			m_x=m_x + 1;
		}
		m_z=m_credx;
		if (m_Orientation==0){
			m_z=m_credy;
		}
		p_Alpha((float)(m_CreditsIn) / 30.0f);
		p_SetSize(1.0f,-3717.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_DrawImg(91,bb_.g_jscrw / 2.0f,bb_.g_jscrh / 2.0f - (float)(m_p * 24),0.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		// Credit lines scroll 0.3 units per tick, 1.8 with up or down held; each 16 units advances
		// the first line, and eight lines fade with distance from the centre.
		m_credscrA=m_credscrA - 0.3f;
		if (p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(0,1)!=0){
			m_credscrA=m_credscrA - 1.5f;
		}
		if (m_credscrA<-16.0f){
			m_credscrA=m_credscrA + 16.0f;
			m_credscrB=m_credscrB + 1;
		}
		m_t=bb_std_lang.length(bb_.g_CreditText) - 1;
		m_n=-3;
		while(m_n<=4){
			float t_fp=bb_math.g_Abs2(((float)(m_n * 16) + m_credscrA) / 40.0f) - 0.3f;
			if (t_fp<0.0f){
				t_fp=0.0f;
			}
			if (t_fp>1.0f){
				t_fp=1.0f;
			}
			p_Alpha(1.0f - t_fp);
			// Negative remainders are wrapped back into range.
			m_m=(m_n + m_credscrB) % m_t;
			if (m_m<0){
				m_m=m_t + m_m;
			}
			p_Text(bb_.g_jscrw / 2.0f + 24.0f,(bb_.g_jscrh / 2.0f - (float)(m_p * 24)) + (float)(m_n * 16) + m_credscrA,bb_.g_CreditText[m_m],0.8f,0.8f);
			m_n=m_n + 1;
		}
		p_Alpha((float)(m_CreditsIn) / 30.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(0.4f,-3717.0f);
		t_dy=t_cy + (float)(m_credy - 1) * t_gh + (float)(m_p * 4);
		p_DrawImg(98,bb_.g_jscrw / 2.0f,t_dy,0.0f);
		p_ResetDraw();
		p_Alpha((float)(m_CreditsIn) / 30.0f);
		t_dx=t_cx + 1.5f * t_gw - (float)(m_p * 6);
		t_dy=t_cy + 1.5f * t_gh - (float)(m_p * 3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz - 3.0f,t_gz - 3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		// The corner circles show device size and update rate, logical size and render rate, then
		// a cog and the logo.
		p_Text(t_dx,t_dy - 16.0f,String.valueOf((int)((float)Math.floor((float)bb_graphics.g_DeviceWidth()))),0.8f,0.8f);

		p_Text(t_dx,t_dy,String.valueOf((int)((float)Math.floor((float)bb_graphics.g_DeviceHeight()))),0.8f,0.8f);
		p_Text(t_dx,t_dy + 16.0f,String.valueOf((int)((float)Math.floor((float)m_fpsua))),0.8f,0.8f);
		
		t_dx=t_cx + (float)(m_credx - 1.5f) * t_gw + (float)(m_p * 6);
		t_dy=t_cy + 1.5f * t_gh - (float)(m_p * 3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz - 3.0f,t_gz - 3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Text(t_dx,t_dy - 16.0f,String.valueOf((int)((float)Math.floor(bb_.g_jscrw))),0.8f,0.8f);

		p_Text(t_dx,t_dy,String.valueOf((int)((float)Math.floor(bb_.g_jscrh))),0.8f,0.8f);
		
		p_Text(t_dx,t_dy + 16.0f,String.valueOf((int)((float)Math.floor((float)m_fpsra))),0.8f,0.8f);
		t_dx=t_cx + 1.5f * t_gw - (float)(m_p * 6);
		t_dy=t_cy + (float)(m_credy - 1.5f) * t_gh + (float)(m_p * 3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz - 3.0f,t_gz - 3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(1.0f,-3717.0f);
		p_DrawImg(95,t_dx,t_dy,12.0f);
		
		t_dx=t_cx + (float)(m_credx - 1.5f) * t_gw + (float)(m_p * 6);
		t_dy=t_cy + (float)(m_credy - 1.5f) * t_gh + (float)(m_p * 3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz - 3.0f,t_gz - 3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(0.3f,-3717.0f);
		p_DrawImg(93,t_dx,t_dy,0.0f);
		// Any press closes credits; m_CreditsIn then counts down, so the grid flies apart again.
		if (m_mdAll > 0 && m_mdis == 0){
			m_mdis=1;
			m_CreditsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		if (m_kdis==0){
			if (p_PlayKeyAll(15,1)!=0 || p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0){
				m_kdis=1;
				m_CreditsOn=0;
				p_PlaySFX(99,1.0f,1.0f,0.0f);
			}
		}
		return 0;
	}

	/**
	 * Badge text is 'name|detail'; only badge 0 has text.
	 */
	public final String p_BadgeID(int t_fn){
		if (t_fn == 0) {
			return "Test Badge|This is a Test Badge which has no purpose.";
		}
		return "";
	}

	/**
	 * p_BadgeName and p_BadgeDetail split the badge text at the bar and return the first or second
	 * part.
	 */
	public final String p_BadgeName(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[0];
	}

	public final String p_BadgeDetail(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[1];
	}

	/**
	 * Draws the badge panel. Up and down keys move the scroll aim 16 units and a drag right of the
	 * panel edge moves it 1.5 times the drag; the aim stays at or below 0 and the scroll eases a
	 * sixth of the way, snapping within 6. A badge number in m_q shows its large icon and detail.
	 */
	public final int p_BadgesBox(){
		p_ResetDraw();
		p_SetCol(255.0f,125.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw * 0.1f,-1.0f,bb_.g_jscrw * 0.8f,bb_.g_jscrh + 2.0f);
		p_SetCol(100.0f,0.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw * 0.12f,-1.0f,bb_.g_jscrw * 0.76f,bb_.g_jscrh + 2.0f);
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_y=(int)(m_BadgesScr);
		m_q=-1;
		if (p_PlayKeyAll(8,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr - 16.0f;
		}
		if (p_PlayKeyAll(0,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr + 16.0f;
		}
		if (m_BadgesAimScr>0.0f){
			m_BadgesAimScr=0.0f;
		}
		if (m_md>0){
			if (m_mx>bb_.g_jscrw * 0.12f){
				m_d=m_mwy - m_my;
				m_BadgesAimScr=m_BadgesAimScr - (float)(m_d) * 1.5f;
			}
		}
		m_BadgesScr=m_BadgesScr - (m_BadgesScr - m_BadgesAimScr) / 6.0f;
		if (bb_math.g_Abs2(m_BadgesScr - m_BadgesAimScr)<6.0f){
			m_BadgesScr=m_BadgesAimScr;
		}
		m_b=0;
		while(m_b<=-1){
			if (m_y>-72 && (float)(m_y)<bb_.g_jscrh + 72.0f){
				p_SetSize(2.0f,-3717.0f);
				p_Alpha(0.5f);
				if (m_Badge[m_b]){
					p_Alpha(1.0f);
				}
				p_Text(0.18f * bb_.g_jscrw,(float)(m_y + 16),p_BadgeName(m_b),0.0f,0.0f);
				if (m_Badge[m_b]){
					p_SetSize(1.0f,-3717.0f);
					if (p_Button(80,bb_.g_jscrw * 0.8f,(float)(m_y + 32),m_b)!=0){
						m_q=m_b;
					}
				}
			}
			m_y=m_y + 72;
			m_b=m_b + 1;
		}
		if (m_q>-1){
			p_SetCol(0.0f,40.0f,80.0f,0.7f);
			p_Rect(-1.0f,bb_.g_jscrh * 0.5f - 120.0f,bb_.g_jscrw + 2.0f,320.0f);
			p_SetCol(255.0f,255.0f,255.0f,1.0f);
			p_SetSize(3.0f,-3717.0f);
			p_DrawImg(80,bb_.g_jscrw * 0.5f,bb_.g_jscrh * 0.5f,(float)(m_q));
			p_SetSize(1.5f,-3717.0f);
			p_Text(0.15f * bb_.g_jscrw,120.0f + bb_.g_jscrh * 0.5f,p_BadgeDetail(m_q),0.0f,0.0f);
		}
		return 0;
	}

	/**
	 * Draws a box and reports an active touch inside it, with a margin of 6 units before the left
	 * and top edges and 12 past the right and bottom.
	 */
	public final int p_Touch(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fo=0;
		p_Rect(t_fx,t_fy,t_fw,t_fh);
		t_fo=0;
		for(int t_fn=0;	t_fn<=9;	t_fn=t_fn + 1){
			if (m_td[t_fn]!=0){
				if (m_tx[t_fn]>t_fx - 6.0f){
					if (m_ty[t_fn]>t_fy - 6.0f){
						if (m_tx[t_fn]<t_fx + t_fw + 12.0f){
							if (m_ty[t_fn]<t_fy + t_fh + 12.0f){
								t_fo=1;
							}
						}
					}
				}
			}
		}
		return t_fo;
	}
	// Loads one step of assets per call; m_J_Loader advances until every step is done, then resets to 0.
	public final int p_Loader() {
		// The retina factor is recomputed each call, so a reload after a resize loads the matching
		// files.
		m_J_Retina=1;
		m_J_RetinaD=1.0f;
		if(bb_graphics.g_DeviceWidth()>630 || bb_graphics.g_DeviceHeight()>630){
			m_J_Retina=2;
			m_J_RetinaD=0.5f;
		}
		if(bb_graphics.g_DeviceWidth()>1230 || bb_graphics.g_DeviceHeight()>1230){
			m_J_Retina=4;
			m_J_RetinaD=0.25f;
		}
		// Steps 1 to 38 each load a few assets; the next call matches no step, sets 0, and
		// p_OnUpdate resumes the screens. Sound 96 plays once, at step 4 of the first load.
		int t_=m_J_Loader;
		if(t_==1){
			p_LoadImg(97,"common/icons",32,32,16,1);
			p_LoadSFX(96);
		}else
		if(t_==2){
			p_LoadImg(95,"common/Buttons",64,64,16,1);
			p_LoadImg(10,"menubar",256,64,2,1);
		}else
		if(t_==3){
			p_LoadImg(94,"common/dpad",32,32,16,1);
		}else
		if(t_==4){
			p_LoadImg(93,"common/AGAWLogo",256,256,1,1);
			if(m_FirstLoad_Jingle==0){
				p_PlaySFX(96,1.0f,1.0f,0.0f);
				m_FirstLoad_Jingle=1;
			}
		}else
		if(t_==5){
			p_LoadImg(91,"common/Testcard_Circle",256,256,1,1);
		}else
		if(t_==6){
			p_LoadFont(89,"fonts/blockman",16,16);
			p_LoadFont(90,"fonts/editundo",7,10);
		}else
		if(t_==7){
			p_LoadSFX(1);
		}else
		if(t_==8){
			p_LoadSFX(95);
		}else
		if(t_==9){
			p_LoadSFX(98);
		}else
		if(t_==10){
			p_LoadSFX(99);
		}else
		if(t_==11){
			p_LoadImg(99,"menu",256,256,4,1);
		}else
		if(t_==12){
			p_LoadImg(98,"logo",256,128,1,1);
		}else
		if(t_==13){
			p_LoadImg(96,"parts",8,8,256,1);
		}else
		if(t_==14){
			p_LoadImg(80,"BadgesA",64,64,64,1);
		}else
		if(t_==15){
			p_LoadImg(1,"blockman",64,64,16,1);
		}else
		if(t_==16){
			p_LoadImg(2,"bits",64,64,16,1);
		}else
		if(t_==17){
			p_LoadImg(3,"nme",64,64,16,1);
		}else
		if(t_==18){
			if(m_WorldImg!=0){
				p_LoadImg(4,"world-"+p_rstr(m_WorldImg,2,"0"),64,64,16,1);
			}
			if(m_WorldImg==0){
				p_LoadImg(4,"world-01",64,64,16,1);
			}
		}else
		if(t_==19){
			p_LoadImg(5,"dislike",64,64,16,1);
			p_LoadSFX(2);
		}else
		if(t_==20){
			p_LoadSFX(3);
		}else
		if(t_==21){
			p_LoadSFX(4);
		}else
		if(t_==22){
			p_LoadSFX(5);
		}else
		if(t_==23){
			p_LoadSFX(6);
		}else
		if(t_==24){
			p_LoadSFX(7);
		}else
		if(t_==25){
			p_LoadSFX(8);
		}else
		if(t_==26){
			p_LoadSFX(9);
		}else
		if(t_==27){
			p_LoadSFX(10);
		}else
		if(t_==28){
			p_LoadSFX(11);
		}else
		if(t_==29){
			p_LoadSFX(12);
		}else
		if(t_==30){
			p_LoadSFX(13);
		}else
		if(t_==31){
			p_LoadSFX(14);
		}else
		if(t_==32){
			p_LoadSFX(15);
		}else
		if(t_==33){
			p_LoadSFX(16);
		}else
		if(t_==34){
			p_LoadSFX(17);
		}else
		if(t_==35){
			p_LoadSFX(18);
		}else
		if(t_==36){
			p_LoadSFX(19);
		}else
		if(t_==37){
			p_LoadSFX(20);
		}else
		if(t_==38){
			p_LoadSFX(21);
		}else
		{
			m_J_Loader=0;
		}
		if(m_J_Loader>0){
			m_J_Loader+=1;
		}
		// The spinner screen is drawn on every step, so loading shows movement.
		p_WaitStart(1);
		return 0;
	}
	/**
	 * Hit test against touch 0 only, used to drag the on-screen pad with one finger while a second
	 * one resizes it.
	 */
	public final int p_Button0(int t_fi,float t_fx,float t_fy,int t_ff) {
		int t_fn=0;
		p_DrawImg(t_fi,t_fx,t_fy,t_ff);
		// Half the scaled image size, used as the hit box around the centre
		float t_BW=m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*.5f;
		float t_BH=m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*.5f;
		return m_tx[t_fn]>t_fx-t_BW && m_tx[t_fn]<t_BW+t_fx && m_ty[t_fn]>t_fy-t_BH && m_ty[t_fn]<t_BH+t_fy && m_mdAll>0?1:0;
	}

	/**
	 * Loads 'sfx/NNN.wav' with the number padded to three digits: 7 loads 'sfx/007.wav', 21
	 * 'sfx/021.wav'.
	 */
	public final int p_LoadSFX(int t_fs) {
		if(t_fs<10){
			m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/00"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>9 && t_fs<100){
			m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/0"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>99){
			m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/"+String.valueOf(t_fs)+".wav");
		}
		return 0;
	}

	/**
	 * Runs the options panel. It sets m_kdis and m_mdis every call so screens beneath ignore
	 * input, and uses its own latches m_Okdis and m_Omdis, held until the panel finishes sliding
	 * in at m_OptionsIn 30. Items are numbered in m_o: 0 back, 1 sound, then touch scheme and pad
	 * input when g_isOuya is 0, and credits when not paused.
	 */
	public final int p_OptionBox() {
		p_ResetDraw();
		if(bb_.g_isOuya==1){
			p_Rect(0.0f,0.0f,16.0f,8.0f);
			p_Rect(0.0f,0.0f,8.0f,16.0f);
			p_Rect(0.0f,bb_.g_jscrh-8.0f,16.0f,8.0f);
			p_Rect(0.0f,bb_.g_jscrh-16.0f,8.0f,16.0f);
			p_Rect(bb_.g_jscrw-16.0f,0.0f,16.0f,8.0f);
			p_Rect(bb_.g_jscrw-8.0f,0.0f,8.0f,16.0f);
			p_Rect(bb_.g_jscrw-16.0f,bb_.g_jscrh-8.0f,16.0f,8.0f);
			p_Rect(bb_.g_jscrw-8.0f,bb_.g_jscrh-16.0f,8.0f,16.0f);
		}
		m_kdis=1;
		m_mdis=1;
		if(m_OptionsIn!=30){
			m_Okdis=1;
			m_Omdis=1;
		}
		p_SetCol(150.0f,75.0f,0.0f,0.85f);
		// The panel slides 24 units per step of m_OptionsIn.
		p_Rect(50.f,0+(30-m_OptionsIn)*24,bb_.g_jscrw-100,bb_.g_jscrh);
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_CogSpin=m_CogSpin+.2f;
		p_SetSize(1.500f,-3717.0f);
		if(m_OptionsSelect==0){
			p_SetSize(2.000f,-3717.0f);
		}
		m_x=100-((30-m_OptionsIn)*12);
		m_y=60;
		p_SetRot(0-m_CogSpin*.660f);
		p_DrawImg(95,m_x,m_y,8.0f);
		p_SetRot(m_CogSpin*.330f);
		p_DrawImg(95,m_x,m_y,9.0f);
		m_s=10;
		p_SetRot(m_CogSpin);
		m_a=p_Button(95,m_x,m_y,m_s);
		if(p_PlayKeyAll(99,1)!=0){
			m_a=1;
		}
		if(m_a!=0 && m_Omdis==0 && m_Okdis==0){
			m_OptionsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
			p_Save();
		}
		p_ResetDraw();
		p_SetSize(2.000f,-3717.0f);
		p_Text((m_x+76),m_y,"<[BACK]",0.0f,1.0f);
		if(bb_.g_isOuya==1){
			m_y=92-((30-m_OptionsIn)*12);
			p_ResetDraw();
			p_SetSize(2.000f,-3717.0f);
			p_Text(bb_.g_jscrw*.600f,m_y,"L1 <      Overscan      > R1",1.0f,1.0f);
			p_SetCol(0.0f,128.0f,255.0f,.5f);
			p_SetSize(1.0f,-3717.0f);
			p_Rect((bb_.g_jscrw*.600f)-128.0f,m_y-5,256.0f,9.0f);
			p_SetCol(255.0f,255.0f,0.0f,.75f);
			p_Rect((bb_.g_jscrw*.600f)-132.0f+(m_Set[14]*2.670f),m_y-8,8.0f,16.0f);
			if(p_MouseIn_Centered(bb_.g_jscrw*.600f,m_y-8,256.0f,16.0f)!=0 && m_Omdis==0){
				m_Omdis=1;
				p_PlaySFX(98,1.0f,1.0f,0.0f);
				if(bb_.g_overscan>1.0f){
					m_Set[14]=1;
				}
				if(bb_.g_overscan<32.0f){
					m_Set[14]=96;
				}
			}
			if(p_PlayKeyAll(14,1)!=0 && m_Okdis==0){
				m_Set[14]=m_Set[14]-16;
				m_Okdis=1;
			}
			if(p_PlayKeyAll(15,1)!=0 && m_Okdis==0){
				m_Set[14]=m_Set[14]+16;
				m_Okdis=1;
			}
			if(m_Set[14]<1){
				m_Set[14]=1;
			}
			if(m_Set[14]>96){
				m_Set[14]=96;
			}
			bb_.g_overscan=m_Set[14];
		}
		m_o=1;
		m_x=100;
		m_y=(30-m_OptionsIn)*24+130;
		p_SetCol(0.0f,0.0f,160.0f,.5f);
		if(m_OptionsSelect==m_o){
			p_SetCol(0.0f,180.0f,255.0f,.5f);
		}
		m_a=p_Touch(m_x-16,m_y-2,bb_.g_jscrw-(m_x-16)*2,24.0f);
		if(m_a==1){
			m_OptionsSelect=m_o;
		}
		if(m_OptionsSelect==m_o){
			if(p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0){
				m_a=1;
			}
		}
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		p_SetSize(2.000f,-3717.0f);
		if(bb_.g_HasMusic==0 && bb_.g_HasMusicStream==0){
			if(m_Set[5]==0){
				p_Text(m_x,m_y,"Sound : Off",0.0f,0.0f);
			}
			if(m_Set[5]==1){
				p_Text(m_x,m_y,"Sound : On",0.0f,0.0f);
			}
			if(m_Set[5]<0 || m_Set[5]>1){
				m_Set[5]=0;
			}
		}
		if(bb_.g_HasMusic==1 || bb_.g_HasMusicStream==1){
			if(m_Set[5]==0){
				p_Text(m_x,m_y,"Sound : Off",0.0f,0.0f);
			}
			if(m_Set[5]==1){
				p_Text(m_x,m_y,"Sound : SFX + Music",0.0f,0.0f);
			}
			if(m_Set[5]==2){
				p_Text(m_x,m_y,"Sound : SFX",0.0f,0.0f);
			}
			if(m_Set[5]==3){
				p_Text(m_x,m_y,"Sound : Music",0.0f,0.0f);
			}
			if(m_Set[5]<0 || m_Set[5]>3){
				m_Set[5]=0;
			}
		}
		// With music available the mode cycles off, effects and music, effects, music; entering
		// effects only or off stops the tune. Without music it toggles between off and on.
		if(m_a!=0 && m_Okdis==0 && m_Omdis==0){
			if(bb_.g_HasMusic==1 || bb_.g_HasMusicStream==1){
				m_Set[5]=(m_Set[5]+1) % 4;
				if(m_Set[5]==2 || m_Set[5]==0){
					p_StopTune();
				}
			}
			if(bb_.g_HasMusic==0 && bb_.g_HasMusicStream==0){
				m_Set[5]=1-m_Set[5];
				if(m_Set[5]<0 || m_Set[5]>1){
					m_Set[5]=0;
				}
			}
			m_Okdis=1;
			m_Omdis=1;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		if(bb_.g_isOuya==0){
			m_o+=1;
			m_x=100;
			m_y=m_y+40;
			p_SetCol(0.0f,0.0f,160.0f,.5f);
			if(m_OptionsSelect==m_o){
				p_SetCol(0.0f,180.0f,255.0f,.5f);
			}
			m_a=p_Touch(m_x-16,m_y-2,bb_.g_jscrw-(m_x-16)*2,24.0f);
			if(m_a==1){
				m_OptionsSelect=m_o;
			}
			if(m_OptionsSelect==m_o){
				if(p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0){
					m_a=1;
				}
			}
			p_SetCol(255.0f,255.0f,255.0f,1.0f);
			p_SetSize(2.000f,-3717.0f);
			if(m_Set[15]==0){
				p_Text(m_x,m_y,"Touchscreen : Slide",0.0f,0.0f);
			}
			if(m_Set[15]==1){
				p_Text(m_x,m_y,"Touchscreen : DPad",0.0f,0.0f);
			}
			if(m_a!=0 && m_Okdis==0 && m_Omdis==0){
				m_Set[15]=1-m_Set[15];
				m_Okdis=1;
				m_Omdis=1;
				p_PlaySFX(99,1.0f,1.0f,0.0f);
				for(m_n=0;m_n<=19;m_n=m_n+1){
					m_but[m_n]=0;
				}
			}
		}
		if(bb_.g_isOuya==0){
			m_o+=1;
			m_x=100;
			m_y=m_y+40;
			p_SetCol(0.0f,0.0f,160.0f,.5f);
			if(m_OptionsSelect==m_o){
				p_SetCol(0.0f,180.0f,255.0f,.5f);
			}
			m_a=p_Touch(m_x-16,m_y-2,bb_.g_jscrw-(m_x-16)*2,24.0f);
			if(m_a==1){
				m_OptionsSelect=m_o;
			}
			if(m_OptionsSelect==m_o){
				if(p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0){
					m_a=1;
				}
			}
			p_SetCol(255.0f,255.0f,255.0f,1.0f);
			p_SetSize(2.000f,-3717.0f);
			if(bb_.g_iCadeControls==0){
				p_Text(m_x,m_y,"iCade : Off",0.0f,0.0f);
			}
			if(bb_.g_iCadeControls==1){
				p_Text(m_x,m_y,"iCade : On",0.0f,0.0f);
			}
			if(m_a!=0 && m_Okdis==0 && m_Omdis==0){
				bb_.g_iCadeControls=1-bb_.g_iCadeControls;
				p_iCade(bb_.g_iCadeControls);
				m_Okdis=1;
				m_Omdis=1;
				p_PlaySFX(99,1.0f,1.0f,0.0f);
				for(m_n=0;m_n<=19;m_n=m_n+1){
					m_but[m_n]=0;
				}
			}
		}
		if(m_Paused==0){
			m_o+=1;
			m_x=(int)(bb_.g_jscrw-264.0f);
			m_y=m_y+50;
			p_SetCol(0.0f,0.0f,160.0f,.5f);
			if(m_OptionsSelect==m_o){
				p_SetCol(0.0f,180.0f,255.0f,.5f);
			}
			m_a=p_Touch(m_x-16,m_y-2,180.0f,24.0f);
			if(m_a==1){
				m_OptionsSelect=m_o;
			}
			if(m_OptionsSelect==m_o){
				if(p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0){
					m_a=1;
				}
			}
			p_SetCol(255.0f,255.0f,255.0f,1.0f);
			p_SetSize(2.000f,-3717.0f);
			p_Text(m_x,m_y,"Credits",0.0f,0.0f);
			if(m_a!=0 && m_Okdis==0 && m_Omdis==0){
				m_CreditsOn=1;
				m_Okdis=0;
				m_Omdis=0;
				m_OptionsOn=0;
			}
		}
		// With the back item focused, action keys close the panel and save.
		if(m_Okdis==0 && (p_PlayKeyAll(15,1)!=0 || p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0) && m_OptionsSelect==0){
			m_Okdis=1;
			m_OptionsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
			p_Save();
		}
		// Up or left and down or right move focus between 0 and the last item numbered above.
		if(m_Okdis==0 && (p_PlayKeyAll(0,1)!=0 || p_PlayKeyAll(3,1)!=0) && m_OptionsSelect>0){
			m_OptionsSelect-=1;
			m_Okdis=1;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		if(m_Okdis==0 && (p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(5,1)!=0) && m_OptionsSelect<m_o){
			m_OptionsSelect+=1;
			m_Okdis=1;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		// The panel's own latches clear on release, just as the main ones do in p_OnUpdate.
		if(m_mdAll==0){
			m_Omdis=0;
		}
		if( p_PlayKeyAll(0,1)==0 && p_PlayKeyAll(3,1)==0 && p_PlayKeyAll(5,1)==0 && p_PlayKeyAll(8,1)==0  && p_PlayKeyAll(10,1)==0 && p_PlayKeyAll(11,1)==0 && p_PlayKeyAll(12,1)==0 && p_PlayKeyAll(13,1)==0 && p_PlayKeyAll(14,1)==0 && p_PlayKeyAll(15,1)==0 && p_PlayKeyAll(16,1)==0 && p_PlayKeyAll(17,1)==0 && p_PlayKeyAll(99,1)==0){
			m_Okdis=0;
		}
		p_ResetDraw();
		return 0;
	}
	/**
	 * Animates badge notices stacked up from the bottom, 34 units apart. Each slides in 16 units
	 * per tick from -160, holds at 0 and slides out from tick 230, clearing after 240; at tick 5
	 * it sits at -80.
	 */
	public final int p_ShowBadges(){
		p_ResetDraw();
		this.m_w=160;
		this.m_b=0;
		while(this.m_b<=12){
			if(this.m_BadgeTick[this.m_b]>0){
				this.m_BadgeTick[this.m_b]=this.m_BadgeTick[this.m_b]+1;
				// slide in, hold, then slide back out
				this.m_x=-this.m_w+this.m_BadgeTick[this.m_b]*16;
				if(this.m_BadgeTick[this.m_b]>240-this.m_w/16){
					this.m_x=-this.m_w+(240-this.m_BadgeTick[this.m_b])*16;
				}
				if(this.m_x>0){
					this.m_x=0;
				}
				if(this.m_BadgeTick[this.m_b]>240){
					this.m_BadgeTick[this.m_b]=0;
				}
				p_SetCol(0.0f,0.0f,80.0f,0.8f);
				p_Rect((float)(this.m_x),(float)(bb_.g_jscrh-(this.m_b+1)*34),160.0f,32.0f);
				p_SetCol(255.0f,255.0f,255.0f,1.0f);
				p_Text(this.m_x+16,(float)(bb_.g_jscrh-(this.m_b+1)*34)+4.0f,p_BadgeName(this.m_BadgeGet[this.m_b]),0.0f,0.0f);
				if(this.m_BadgeGet[this.m_b]<64){
					p_SetSize(0.5f,-3717.0f);
					p_DrawImg(80,(float)(this.m_x+(this.m_w-16)),(float)(bb_.g_jscrh-(this.m_b+1)*34)+16.0f,(float)(this.m_BadgeGet[this.m_b]));
					p_SetSize(1.0f,-3717.0f);
				}
			}
			this.m_b=this.m_b+1;
		}
		return 0;
	}
	/**
	 * One update tick, in order: a save chunk if one is pending, special keys, pointer and touch
	 * mapped into logical units, input latches, then the screen for m_GameMode or a loader step,
	 * overlays, character-mapped input, the on-screen pad, tilt controls and badge notices.
	 */
	@Override
	public final int p_OnUpdate(){
		if(this.m_SaveTop>-1){
			p_SaveExtra();
		}
		if(bb_.g_isOuya==0){
			// Entry 19 comes from a hit, not a hold, so back through it lasts one tick.
			this.m_but[19]=bb_input.g_KeyHit(416);
		}
		if(bb_.g_isOuya==1){
			this.m_but[19]=((bb_input.g_JoyHit(14,0)>0)?1:0);
		}
		if(bb_input.g_KeyHit(112)!=0){
			bb_.g_DebugMode=1-bb_.g_DebugMode;
		}
		if(bb_input.g_KeyHit(113)!=0){
			this.m_ScreenshotMode=1-this.m_ScreenshotMode;
		}
		if(bb_input.g_KeyHit(122)!=0){
			p_FullscreenFlip();
		}
		if(bb_input.g_KeyHit(432)!=0){
			bb_std_lang.error("");
		}
		bb_asyncevent.g_UpdateAsyncEvents();
		if(bb_.g_HasMusicStream==1){
			if(this.m_Paused!=0 && this.m_J_MusicPlaying==1){
				bb_audio.g_PauseMusic();
			}
			if(this.m_Paused==0 && this.m_J_MusicPlaying==1){
				bb_audio.g_ResumeMusic();
			}
		}
		if(bb_app.g_Millisecs()-this.m_lmsu>0){
			this.m_fpsu=1000/(bb_app.g_Millisecs()-this.m_lmsu);
		}
		this.m_fpsua=(this.m_fpsua*9+this.m_fpsu)/10;
		this.m_lmsu=bb_app.g_Millisecs();
		if(bb_.g_HasMusic==1){
			this.m_MusicPlayer.p_JM_Alive_U(this.m_Paused,(((this.m_Set[5]==1) || (this.m_Set[5]==3))?1:0));
		}
		this.m_mwx=this.m_mx;
		this.m_mwy=this.m_my;
		// vertical overscan, scaled by the device aspect ratio
		float t_oy=bb_.g_overscan*((float)bb_graphics.g_DeviceHeight()/bb_graphics.g_DeviceWidth());
		// Inverse of p_OnRender's mapping: with scale 2 and no overscan, a mouse at 400 maps to
		// 200.
		this.m_mx=(int)((bb_input.g_MouseX()-bb_.g_overscan)/this.m_scaleX);
		this.m_my=(int)((bb_input.g_MouseY()-t_oy)/this.m_scaleY);
		// On a new press the previous position is reset, so the first drag delta is 0.
		if(this.m_md==0 && bb_input.g_MouseDown(0)!=0){
			this.m_mwx=this.m_mx;
			this.m_mwy=this.m_my;
		}
		this.m_mdAll=bb_input.g_MouseDown(0);
		this.m_mdAll2=bb_input.g_MouseHit(0);
		this.m_n=0;
		while(this.m_n<=9){
			this.m_td[this.m_n]=0;
			this.m_tx[this.m_n]=-3717;
			this.m_ty[this.m_n]=-3717;
			if(bb_input.g_TouchDown(this.m_n)!=0){
				this.m_td[this.m_n]=1;
				this.m_tx[this.m_n]=(int)((bb_input.g_TouchX(this.m_n)-bb_.g_overscan)/this.m_scaleX);
				this.m_ty[this.m_n]=(int)((bb_input.g_TouchY(this.m_n)-t_oy)/this.m_scaleY);
				this.m_mdAll=1;
			}
			this.m_n=this.m_n+1;
		}
		this.m_md=bb_input.g_MouseDown(0);
		// m_mdis clears when nothing is pressed; m_kdis below clears only when none of the listed
		// controls is held.
		if(this.m_mdAll==0){
			this.m_mdis=0;
		}
		if(this.m_mdel>0){
			this.m_mdel=this.m_mdel-1;
		}
		if((p_PlayKeyAll(0,1)==0) && (p_PlayKeyAll(3,1)==0) && (p_PlayKeyAll(5,1)==0) && (p_PlayKeyAll(8,1)==0) && (p_PlayKeyAll(10,1)==0) && (p_PlayKeyAll(11,1)==0) && (p_PlayKeyAll(12,1)==0) && (p_PlayKeyAll(13,1)==0) && (p_PlayKeyAll(14,1)==0) && (p_PlayKeyAll(15,1)==0) && (p_PlayKeyAll(16,1)==0) && (p_PlayKeyAll(17,1)==0) && (p_PlayKeyAll(99,1)==0)){
			this.m_kdis=0;
		}
		// Back on the menu closes credits or badges.
		if(this.m_kdis==0 && this.m_mdis==0 && p_PlayKeyAll(99,1)!=0 && this.m_GameMode==1){
			if(this.m_CreditsOn==1 || this.m_OptionsOn==1 || this.m_BadgesOn==1){
				this.m_CreditsOn=0;
				this.m_BadgesOn=0;
				this.m_kdis=1;
				this.m_mdis=1;
			}
		}
		// While options are open the main latches stay set, so the screen under the panel ignores
		// input.
		if(this.m_OptionsOn==1){
			this.m_kdis=1;
			this.m_mdis=1;
		}
		if(this.m_J_Loader==0){
			int t_mode=this.m_GameMode;
			if(t_mode==1){
				p_Menu();
			}else{
				if(t_mode==2){
					p_LoadMenu();
					p_PlaySFX(96,1.0f,1.0f,0.0f);
					this.m_GameMode=1;
				}else{
					if(t_mode==4){
						p_OuyaQuit();
					}else{
						if(t_mode==5){
							p_WaitStart(0);
						}else{
							if(t_mode==10){
								p_Game();
								p_InGame();
							}else{
								if(t_mode==11){
									p_LoadGame();
								}
							}
						}
					}
				}
			}
			// p_GameOver runs while a finished game is still in mode 10, and in modes 1 and 2 so
			// its overlay can fade out.
			if(this.m_GameMode==10 && this.m_EndofGame>0){
				p_GameOver();
			}
			if(this.m_GameMode==1 || this.m_GameMode==2){
				p_GameOver();
			}
			if(this.m_GameMode==1 && (this.m_CreditsOn==1 || this.m_CreditsIn>0)){
				p_CreditBox();
			}
			// The credits and options slide counters move one step per tick between 0 and 30.
			if(this.m_CreditsOn==0 && this.m_CreditsIn>0){
				this.m_CreditsIn=this.m_CreditsIn-1;
			}
			if(this.m_CreditsOn==1 && this.m_CreditsIn<30){
				this.m_CreditsIn=this.m_CreditsIn+1;
			}
			if(this.m_GameMode==1 && this.m_BadgesOn==1){
				p_BadgesBox();
			}
			if(this.m_OptionsOn==1 || this.m_OptionsIn>0){
				p_OptionBox();
			}
			if(this.m_OptionsOn==0 && this.m_OptionsIn>0){
				this.m_OptionsIn=this.m_OptionsIn-1;
			}
			if(this.m_OptionsOn==1 && this.m_OptionsIn<30){
				this.m_OptionsIn=this.m_OptionsIn+1;
			}
		}
		if(this.m_J_Loader>0){
			p_Loader();
		}
		if(bb_.g_iCadeControls==1){
			// iCade sends one character on press (2) and another on release (0) per button
			do{
				this.m_a=bb_input.g_GetChar();
				if(this.m_a>0){
					String t_char=String.valueOf((char)(this.m_a));
					if(t_char.compareTo("W")==0 || t_char.compareTo("w")==0){
						this.m_but[0]=2;
					}else{
						if(t_char.compareTo("E")==0 || t_char.compareTo("e")==0){
							this.m_but[0]=0;
						}else{
							if(t_char.compareTo("X")==0 || t_char.compareTo("x")==0){
								this.m_but[8]=2;
							}else{
								if(t_char.compareTo("Z")==0 || t_char.compareTo("z")==0){
									this.m_but[8]=0;
								}else{
									if(t_char.compareTo("A")==0 || t_char.compareTo("a")==0){
										this.m_but[3]=2;
									}else{
										if(t_char.compareTo("Q")==0 || t_char.compareTo("q")==0){
											this.m_but[3]=0;
										}else{
											if(t_char.compareTo("D")==0 || t_char.compareTo("d")==0){
												this.m_but[5]=2;
											}else{
												if(t_char.compareTo("C")==0 || t_char.compareTo("c")==0){
													this.m_but[5]=0;
												}else{
													if(t_char.compareTo("Y")==0 || t_char.compareTo("y")==0){
														this.m_but[13]=2;
													}else{
														if(t_char.compareTo("T")==0 || t_char.compareTo("t")==0){
															this.m_but[13]=0;
														}else{
															if(t_char.compareTo("U")==0 || t_char.compareTo("u")==0){
																this.m_but[14]=2;
															}else{
																if(t_char.compareTo("F")==0 || t_char.compareTo("f")==0){
																	this.m_but[14]=0;
																}else{
																	if(t_char.compareTo("I")==0 || t_char.compareTo("i")==0){
																		this.m_but[15]=2;
																	}else{
																		if(t_char.compareTo("M")==0 || t_char.compareTo("m")==0){
																			this.m_but[15]=0;
																		}else{
																			if(t_char.compareTo("O")==0 || t_char.compareTo("o")==0){
																				this.m_but[16]=2;
																			}else{
																				if(t_char.compareTo("G")==0 || t_char.compareTo("g")==0){
																					this.m_but[16]=0;
																				}else{
																					if(t_char.compareTo("H")==0 || t_char.compareTo("h")==0){
																						this.m_but[10]=2;
																					}else{
																						if(t_char.compareTo("R")==0 || t_char.compareTo("r")==0){
																							this.m_but[10]=0;
																						}else{
																							if(t_char.compareTo("J")==0 || t_char.compareTo("j")==0){
																								this.m_but[11]=2;
																							}else{
																								if(t_char.compareTo("N")==0 || t_char.compareTo("n")==0){
																									this.m_but[11]=0;
																								}else{
																									if(t_char.compareTo("K")==0 || t_char.compareTo("k")==0){
																										this.m_but[12]=2;
																									}else{
																										if(t_char.compareTo("P")==0 || t_char.compareTo("p")==0){
																											this.m_but[12]=0;
																										}else{
																											if(t_char.compareTo("L")==0 || t_char.compareTo("l")==0){
																												this.m_but[17]=2;
																											}else{
																												if(t_char.compareTo("V")==0 || t_char.compareTo("v")==0){
																													this.m_but[17]=0;
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}while(!(this.m_a==0));
		}
		// One-tick presses (value 1) are cleared here while held values of 2 stay; the pad buttons
		// below set 1 after this point, so their press is read during the next tick and cleared at
		// its end.
		this.m_n=0;
		while(this.m_n<=18){
			if(this.m_but[this.m_n]==1){
				this.m_but[this.m_n]=0;
			}
			this.m_n=this.m_n+1;
		}
		// On-screen pad: position from Set[10] and Set[11], with y measured up from the bottom and
		// kept 32 units inside the screen, and size Set[12]/10; the arms sit 32 times the size
		// from the centre.
		if(bb_.g_OnScreenControls==1 && this.m_GameMode>5 && bb_.g_iCadeControls==0){
			if(this.m_Set[15]==1){
				if(this.m_Set[10]<32){
					this.m_Set[10]=32;
				}
				if((float)(this.m_Set[10])>bb_.g_jscrw-32.0f){
					this.m_Set[10]=(int)(bb_.g_jscrw-32.0f);
				}
				if(this.m_Set[11]<32){
					this.m_Set[11]=32;
				}
				if((float)(this.m_Set[11])>bb_.g_jscrh-32.0f){
					this.m_Set[11]=(int)(bb_.g_jscrh-32.0f);
				}
				this.m_DPadX=this.m_Set[10];
				this.m_DPadY=(int)(bb_.g_jscrh-(float)(this.m_Set[11]));
				this.m_DPadZ=(float)(this.m_Set[12])/10.0f;
				p_ResetDraw();
				p_SetCol(255.0f,255.0f,255.0f,0.6f);
				p_SetSize(this.m_DPadZ,-3717.0f);
				if(p_Button(94,(float)(this.m_DPadX)-32.0f*this.m_DPadZ,(float)(this.m_DPadY),4)!=0 && this.m_Paused==0){
					this.m_but[3]=1;
				}
				if(p_Button(94,(float)(this.m_DPadX),(float)(this.m_DPadY)-32.0f*this.m_DPadZ,1)!=0 && this.m_Paused==0){
					this.m_but[0]=1;
				}
				if(p_Button(94,(float)(this.m_DPadX),(float)(this.m_DPadY)+32.0f*this.m_DPadZ,9)!=0 && this.m_Paused==0){
					this.m_but[8]=1;
				}
				if(p_Button(94,(float)(this.m_DPadX)+32.0f*this.m_DPadZ,(float)(this.m_DPadY),6)!=0 && this.m_Paused==0){
					this.m_but[5]=1;
				}
				p_DrawImg(94,(float)(this.m_DPadX),(float)(this.m_DPadY),5.0f);
				if(this.m_Paused>0){
					// while paused the pad can be dragged to a new place and resized
					p_SetSize(3.0f,-3717.0f);
					if(p_Button0(94,(float)(this.m_DPadX),(float)(this.m_DPadY),0)!=0 && this.m_td[1]==0){
						this.m_Set[10]=this.m_tx[0];
						this.m_Set[11]=(int)(bb_.g_jscrh-(float)(this.m_ty[0]));
					}
					if(this.m_td[1]==0){
						this.m_e=0;
						this.m_f=0;
					}
					// Two-finger pinch: the horizontal gap in steps of 16 is compared with the
					// previous tick's, m_e marking that one exists, and spreading the fingers
					// grows Set[12].
					if((this.m_td[0])!=0 && (this.m_td[1])!=0 && (this.m_td[2])==0){
						this.m_d=this.m_tx[0]-this.m_tx[1];
						if(this.m_tx[1]<this.m_tx[0]){
							this.m_d=this.m_tx[1]-this.m_tx[0];
						}
						this.m_d=this.m_d/16;
						if(this.m_e==1){
							this.m_Set[12]=this.m_Set[12]-(this.m_d-this.m_f);
						}
						this.m_f=this.m_d;
						this.m_e=1;
					}
				}
			}
		}
		// Tilt is measured from the calibrated level, smoothed a quarter of the way each tick and
		// snapped within 0.005.
		if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
			p_ResetDraw();
			p_SetSize(1.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,255.0f,0.8f);
			this.m_J_AX=-(this.m_J_AX_Level-bb_input.g_AccelX());
			this.m_J_AY=-(this.m_J_AY_Level-bb_input.g_AccelY());
			this.m_J_AXU=this.m_J_AXU-(this.m_J_AXU-this.m_J_AX)/4.0f;
			this.m_J_AYU=this.m_J_AYU-(this.m_J_AYU-this.m_J_AY)/4.0f;
			if(bb_math.g_Abs2(this.m_J_AXU-this.m_J_AX)<0.005f){
				this.m_J_AXU=this.m_J_AX;
			}
			if(bb_math.g_Abs2(this.m_J_AYU-this.m_J_AY)<0.005f){
				this.m_J_AYU=this.m_J_AY;
			}
			// recalibrate the resting tilt
			if(p_Button(97,24.0f,bb_.g_jscrh-24.0f,7)!=0){
				this.m_J_AX_Level=bb_input.g_AccelX();
				this.m_J_AY_Level=bb_input.g_AccelY();
			}
			p_SetCol(100.0f,255.0f,100.0f,0.6f);
			p_SetSize(1.0f,-3717.0f);
			p_Oval(24.0f+this.m_J_AXU*20.0f,bb_.g_jscrh-24.0f+this.m_J_AYU*20.0f,4.0f,4.0f);
		}
		// Character-mapped input zeroes the tilt values.
		if(bb_.g_iCadeControls==1){
			this.m_J_AX=0.0f;
			this.m_J_AXU=0.0f;
			this.m_J_AY=0.0f;
			this.m_J_AYU=0.0f;
		}
		if(bb_.g_DebugMode==1 && this.m_GameMode!=5){
			p_ResetDraw();
			if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
				p_Text(16.0f,0.5f*bb_.g_jscrh,String.valueOf(this.m_fpsra)+":"+String.valueOf(this.m_scaleX)+","+String.valueOf(this.m_scaleY),0.0f,0.0f);
			}
			if(bb_.g_AccelerometerControls==0 || bb_.g_iCadeControls==1){
				p_Text(16.0f,bb_.g_jscrh-16.0f,String.valueOf(this.m_fpsra)+":"+String.valueOf(this.m_scaleX)+","+String.valueOf(this.m_scaleY),0.0f,0.0f);
			}
		}
		p_ShowBadges();
		return 0;
	}
}
