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
	c_JMPlayer m_MusicPlayer;
	float m_J_AX_Level;
	float m_J_AY_Level;
	float m_J_CLS_R;
	float m_J_CLS_G;
	float m_J_CLS_B;
	float m_J_CLS_A;
	int m_J_Retina;
	float m_J_RetinaD;
	c_Image[] m_img=new c_Image[100];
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
	int[] m_BadgeGet=new int[15];
	int[] m_BadgeTick=new int[15];
	boolean[] m_Badge=new boolean[256];
	int[] m_but=new int[20];
	int[] m_Set=new int[25];
	int[] m_High=new int[1200];
	int m_c;
	int m_v;
	int m_w;
	int m_b;
	int m_g;
	int m_h;
	int m_t;
	int m_p;
	int[] m_QuestSc=new int[21000];
	int[] m_chan=new int[33];
	int m_lmsr;
	int m_fpsr;
	int m_fpsra;
	int m_Orientation;
	float m_scaleX;
	float m_scaleY;
	int m_r;
	int m_sprtup;
	float[] m_sprt=new float[37500];
	int m_a;
	String m_SaveOut;
	int m_m;
	int m_ScreenshotMode;
	int m_J_MusicPlaying;
	int m_lmsu;
	int m_fpsu;
	int m_fpsua;
	int m_mx;
	int m_mwx;
	int m_my;
	int m_mwy;
	int m_md;
	int m_mdAll;
	int m_mdAll2;
	int[] m_td=new int[10];
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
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
	float[] m_plr=new float[512];
	int m_LevLong;
	float[] m_grid=new float[512000];
	int m_target;
	int m_best;
	int m_ID;
	int m_LevStyle;
	int m_f;
	int m_LPGot;
	int m_LPTarget;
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
	float[] m_Part=new float[5100];
	float m_ControlY;
	float m_ControlX;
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
	public final c_MyApp m_MyApp_new()
	{
		super.m_App_new();
		return this;
	}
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
		// Three ints per slot: scaled width, scaled height and frame count. The slot must be under
		// 100.
		m_imgd[t_imgSlot*3]=m_J_Retina*t_tw;
		m_imgd[t_imgSlot*3+1]=m_J_Retina*t_th;
		m_imgd[t_imgSlot*3+2]=t_count;
		return 0;
	}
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
		// Unlike p_LoadImg, the stored glyph size is not scaled by retina.
		m_imgd[t_imgSlot*3]=t_tw;
		m_imgd[t_imgSlot*3+1]=t_th;
		m_imgd[t_imgSlot*3+2]=128;
		m_J_Font=t_imgSlot;
		return 0;
	}
	public final int p_Reload()
	{
		m_J_CLS_R=.0f;
		m_J_CLS_G=.0f;
		m_J_CLS_B=.0f;
		m_J_CLS_A=1.0f;
		m_J_Retina=1;
		m_J_RetinaD=1.0f;
		// Width or height over 630 selects 2x art and over 1230 selects 4x. The second test runs
		// after the first so it wins. RetinaD is always the reciprocal.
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
		m_c=0;
		if(bb_.g_DebugMode==1){
			bb_std_lang.print(t_s);
		}
		// Settings are 25 values and a checksum, so 26 fields are needed. The sum weights each
		// value by its index, so m_Set[0] never affects it.
		if(bb_std_lang.length(t_strings)>24){
			for(m_n=0;m_n<=24;m_n=m_n+1){
				// A field that is not an integer makes parseInt throw, ending the load.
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
				// A bad checksum restores the same defaults p_OnCreate sets.
				m_Set[5]=1;
			}
			m_v=0;
		}
		// These minimums also apply when no settings block was read.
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
		if(bb_.g_isOuya==1){
			bb_.g_overscan=(float)m_Set[14];
		}
		// Off Ouya, overscan is always 0 whatever was saved.
		if(bb_.g_isOuya==0){
			m_Set[14]=1;
			bb_.g_overscan=0.0f;
		}
		// Blocks are positional: m_c moves only past blocks that were read, and each length test
		// needs the block plus its checksum field.
		if(bb_std_lang.length(t_strings)>m_c+8){
			t_test=0;
			// Badges are stored as 8 words of 32 bits each
			for(m_w=0;m_w<=7;m_w=m_w+1){
				m_v=(Integer.parseInt(t_strings[m_c+m_w].trim()));
				for(m_b=0;m_b<=31;m_b=m_b+1){
					// Bit b of word w is badge w*32+b. The checksum is the plain sum of the 8
					// words, wrapping like any int sum.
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
		for(m_g=0;m_g<=23;m_g=m_g+1){
			if(bb_std_lang.length(t_strings)>m_c+20){
				t_test=0;
				for(m_h=0;m_h<=9;m_h=m_h+1){
					// Fields alternate: even ones fill table entry g*10+h, weighted h+4, and odd
					// ones fill the second half at +240, weighted g+h+3.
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
					// A bad checksum clears both halves of that one table only.
					for(m_h=0;m_h<=9;m_h=m_h+1){
						m_High[m_g*10+m_h]=0;
						m_High[m_g*10+m_h+240]=0;
					}
				}
			}
		}
		m_t=0;
		// Up to 101 quest blocks of 200 values, indexes 0 to 20199. m_t counts the values read.
		for(m_p=0;m_p<=100;m_p=m_p+1){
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
		// m_Set is zeroed and m_Set[5] set before loading, so these stay as defaults when the save
		// has no settings block. p_Load may replace the overscan set above.
		p_Load();
		// Channel map starts as identity, 0 to 32.
		for(m_n=0;m_n<=32;m_n=m_n+1){
			m_chan[m_n]=m_n;
		}
		return 0;
	}
	@Override
	public final int p_OnRender()
	{
		if(bb_.g_HasMusic==1){
			m_MusicPlayer.p_JM_Alive_R();
		}
		// A zero-millisecond gap would divide by zero, so the last rate is kept.
		if(bb_app.g_Millisecs()-m_lmsr>0){
			m_fpsr=1000/(bb_app.g_Millisecs()-m_lmsr);
		}
		// Integer moving average with weight 9/10 on the old value, e.g. average 60 and a 30 frame
		// give (540+30)/10 = 57.
		m_fpsra=(m_fpsra*9+m_fpsr)/10;
		m_lmsr=bb_app.g_Millisecs();
		bb_graphics.g_SetColor(m_J_CLS_R,m_J_CLS_G,m_J_CLS_B);
		bb_graphics.g_SetAlpha(m_J_CLS_A);
		// The rect reaches one pixel past every edge so no border is left uncleared.
		bb_graphics.g_DrawRect(-1.0f,-1.0f,(float)(bb_graphics.g_DeviceWidth()+2),(float)(bb_graphics.g_DeviceHeight()+2));
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		// A device size change sets m_J_Loader again.
		if(m_J_WW!=bb_graphics.g_DeviceWidth() || m_J_WH!=bb_graphics.g_DeviceHeight()){
			m_J_Loader=1;
			m_J_WW=bb_graphics.g_DeviceWidth();
			m_J_WH=bb_graphics.g_DeviceHeight();
		}
		if(m_J_WW==1920 && m_J_WH!=1080){
		}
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
		m_scaleX=((float)(bb_graphics.g_DeviceWidth())-bb_.g_overscan*2.0f)/bb_.g_rawscrw;
		m_scaleY=((float)(bb_graphics.g_DeviceHeight())-bb_.g_overscan*2.0f)/bb_.g_rawscrh;
		float t_bxscale=(float)bb_graphics.g_DeviceWidth()/bb_.g_rawscrw;
		float t_byscale=(float)bb_graphics.g_DeviceHeight()/bb_.g_rawscrh;
		m_r=1;
		if(bb_math.g_Abs2(m_scaleY-1.0f)<bb_math.g_Abs2(m_scaleX-1.0f)){
			m_r=2;
		}
		// These two checks override the Abs2 result unless the scales are equal, so the larger
		// scale is used on both axes. At 1280x720 with no overscan and a 640x480 base, both become
		// 2 and jscr becomes 640x360.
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
		// The vertical offset is the overscan scaled by height/width, not the overscan itself.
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
							// For lines, fields 4 and 5 are the second endpoint, so they take the
							// same offsets as the first point, unlike the rect and ellipse sizes.
							bb_graphics.g_DrawLine(m_sprt[m_n+1]*m_scaleX+bb_.g_overscan,m_sprt[m_n+2]*m_scaleY+t_oy,m_sprt[m_n+4]*m_scaleX+bb_.g_overscan,m_sprt[m_n+5]*m_scaleY+t_oy);
						}else{
							if(m_sprt[m_n]>-1.0f){
								if(m_img[(int)m_sprt[m_n]]!=null){
									// RetinaD cancels the retina-sized art, so with retina 2,
									// scale 1 and m_scaleX 2, a 64-pixel frame draws 64*1*2*0.5 =
									// 64 pixels wide.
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
			// Buttons are cleared so none stays held after iCade is turned off.
			for(m_n=0;m_n<=18;m_n=m_n+1){
				m_but[m_n]=0;
			}
		}
		return 0;
	}
}
