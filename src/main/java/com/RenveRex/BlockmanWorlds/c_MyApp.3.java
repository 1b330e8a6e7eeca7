package com.RenveRex.BlockmanWorlds;

// Sound playback, text drawing and the quest selection screen.
class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_GameMode=0;
	float m_J_RetinaD=.0f;
	int[] m_imgd=new int[300];
	int m_J_Font=0;
	int m_GameType=0;
	int m_MenuIn=0;
	int m_n=0;
	int[] m_Set=new int[25];
	int m_h=0;
	int[] m_QuestSc=new int[21000];
	int[] m_chan=new int[33];
	int m_a=0;
	int m_m=0;
	int m_my=0;
	int m_mwy=0;
	int m_mdAll=0;
	int[] m_td=new int[10];
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	int m_mdis=0;
	int m_kdis=0;
	float m_J_Scale_X=.0f;
	float m_J_Scale_Y=.0f;
	float m_J_Rot=.0f;
	float m_J_A=.0f;
	int m_QuestOn=0;
	int m_o=0;
	int m_LChan=0;
	c_Sound[] m_sfx=new c_Sound[100];
	float m_MenuPush=.0f;
	int m_y=0;
	int m_x=0;
	int m_QuestMode=0;
	int m_QuestTopLev=0;
	int m_QuestUpdate=0;
	int m_QuestTopPage=0;
	int m_QuestPage=0;
	int m_QuestPick=0;
	float m_QuestYAim=.0f;
	int m_l=0;
	float m_QuestYScr=.0f;
	int m_i=0;
	float m_QuestYSpd=.0f;
	public final int p_PlaySFX(int t_fs,float t_fpitch,float t_fvol,float t_fpan){
		if(m_Set[5]==1 || m_Set[5]==2){
			// Channels cycle through the first 24 entries of m_chan, so a new sound stops whatever
			// was started 24 plays earlier. Nothing plays unless m_Set[5] is 1 or 2.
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
	public final int p_Text(float t_fx,float t_fy,String t_ftxt,float t_fc,float t_fcy){
		String s=" "+t_ftxt;
		int t_fl=0;
		int t_fwt=0;
		int t_fv=0;
		int t_fn=0;
		float t_fw=.0f;
		float t_fsx=.0f;
		float t_fsy=.0f;
		// Measures the width with one advance per character of the caller's text, since this loop
		// stops one short of the padded string. Each step truncates to int, e.g. advance 16 at
		// scale 1.5 over "AB" gives 24+24 = 48.
		for(t_fn=0;t_fn<=s.length()-2;t_fn=t_fn+1){
			t_fv=(int)s.charAt(t_fn);
			t_fv=t_fv-32;
			t_fw=0.0f;
			// Font 90 widens or narrows some glyphs, keyed by character code minus 32. Both loops
			// must keep the same table or the measured width drifts from the drawn one.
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
		// t_fc moves the start back along the baseline by t_fc/2 of the measured width: 0 leaves
		// it, 1 centres the text, 2 right-aligns it. t_fcy moves it across the baseline by
		// (t_fcy-1)/2 of one glyph height, so 1 leaves it.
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
				t_fn=t_fn+1;
				// The pair is consumed: -32 neither draws nor advances, and the next line restarts
				// from the aligned origin, t_fl glyph heights across.
				t_fv=-32;
				t_fl=t_fl+1;
				t_fx=t_fsx+(float)Math.sin((-m_J_Rot+180.0f)*bb_std_lang.D2R)*(((float)m_imgd[m_J_Font*3+1]+t_fw)*m_J_Scale_Y*(float)t_fl);
				t_fy=t_fsy-(float)Math.cos((-m_J_Rot+180.0f)*bb_std_lang.D2R)*(((float)m_imgd[m_J_Font*3+1]+t_fw)*m_J_Scale_Y*(float)t_fl);
			}
			// Only codes 33 to 159 are drawn. The leading pad space and other blanks still advance
			// the pen below.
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
	public final int p_SetRot(float t_fr){
		m_J_Rot=-t_fr;
		return 0;
	}
	public final int p_Alpha(float t_fa){
		m_J_A=t_fa;
		return 0;
	}
	public final int p_Toxt(int t_fx,int t_fy,String t_ftxt){
		this.p_Alpha(0.5f);
		this.p_DrawImg(10,(float)t_fx+45.0f,(float)t_fy,1.0f);
		this.p_SetSize(2.0f,-3717.0f);
		this.p_Alpha(1.0f);
		this.p_Text((float)t_fx,(float)t_fy,t_ftxt,0.0f,1.0f);
		this.p_SetSize(1.0f,-3717.0f);
		return 0;
	}
	public final int p_Button_B(int t_fi,float t_fx,float t_fy,int t_ff){
		this.p_DrawImg(t_fi,t_fx,t_fy,(float)t_ff);
		m_o=0;
		int t_fn=0;
		for(t_fn=0;t_fn<=9;t_fn=t_fn+1){
			// The hit box spans half the scaled image width each side but only a quarter of its
			// height each side, and all ten slots are tested against m_mdAll rather than each
			// slot's m_td.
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
		// Each quest mode owns 1000 score slots from m_QuestMode*1000. The top level is one past
		// the highest scored level, e.g. best scored level 23 gives top 24, page 2, pick 4 and aim
		// 128-4*72 = -160.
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
		// Zero makes the next p_QuestBox call rescan at once.
		m_QuestUpdate=0;
		return 0;
	}
	public final String p_rstr(int t_fn,int t_fd,String t_ftxt){
		String t_fout="";
		int t_fm=0;
		t_fout=t_ftxt;
		// Pads on the left and keeps the last t_fd characters: 7 with 3 and "0" gives "0000"+"7",
		// then "007"; 1234 would become "234".
		for(t_fm=1;t_fm<=t_fd;t_fm=t_fm+1){
			t_fout=t_fout+t_ftxt;
		}
		t_fout=t_fout+String.valueOf(t_fn);
		t_fout=bb_std_lang.slice(t_fout,-t_fd);
		return t_fout;
	}
	public final int p_MouseIn(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fo=0;
		int t_fn=0;
		for(t_fn=0;t_fn<=9;t_fn=t_fn+1){
			// Edges are exclusive and only active touch slots count.
			if(m_td[t_fn]!=0 && m_tx[t_fn]>t_fx && m_ty[t_fn]>t_fy){
				if(m_tx[t_fn]<t_fx+t_fw && m_ty[t_fn]<t_fy+t_fh){
					t_fo=1;
				}
			}
		}
		return t_fo;
	}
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
		// The m_mdis and m_kdis latches stop one press acting twice. A tap on an unlit row only
		// selects it; a tap on the lit, unlocked row starts the level.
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
			// Runs every 30 calls. m_QuestTopLev is not cleared first, so this scan can only raise
			// it.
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
			if(this.p_PlayKey(5,1,0)!=0 && m_QuestPage<m_QuestTopPage && m_mdis==0 && m_kdis==0){
				m_QuestPage=m_QuestPage+1;
				m_mdis=1;
				m_kdis=1;
				this.p_PlaySFX(99,1.0f,0.5f,0.0f);
			}
		}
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
		// Eases 1/8 of the way to the aim each frame: from 0 toward -160 the first step is -20.
		m_QuestYScr=m_QuestYScr-(m_QuestYScr-m_QuestYAim)/8.0f;
		for(m_m=0;m_m<=9;m_m=m_m+1){
			m_y=(int)(m_QuestYScr+(float)(m_m*72));
			// Nudges the aim 8 pixels per frame until the first row is above 90% of the screen
			// height and the last row is below y 32.
			if(m_m==0 && (float)m_y>bb_.g_jscrh*0.9f){
				m_QuestYAim=m_QuestYAim-8.0f;
			}
			if(m_m==9 && m_y<32){
				m_QuestYAim=m_QuestYAim+8.0f;
			}
			m_x=(int)(bb_.g_jscrw/2.0f);
			// t_qin offsets every row 16 pixels per unit on both axes.
			m_x=m_x+t_qin*16;
			m_y=m_y+t_qin*16;
			m_l=0;
			m_i=m_QuestPage*10+m_m;
			// Locked only above the top level, so the top level itself can be started.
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
		if(m_MenuPush<-2.0f || m_MenuPush>2.0f){
			if(m_QuestOn==1){
				m_QuestYAim=m_QuestYAim+m_MenuPush;
				// 2 marks the press as a drag so it is not also taken as a tap.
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
		String t_ftxt="< Quest "+this.p_rstr(m_QuestPage,2,"0")+" > ";
		// Arrows are shown only where paging that way is possible.
		if(m_QuestPage==0 && m_QuestPage<m_QuestTopPage){
			t_ftxt="  Quest "+this.p_rstr(m_QuestPage,2,"0")+" > ";
		}
		if(m_QuestPage>0 && m_QuestPage==m_QuestTopPage){
			t_ftxt="< Quest "+this.p_rstr(m_QuestPage,2,"0")+"   ";
		}
		if(m_QuestPage==0 && m_QuestPage==m_QuestTopPage){
			t_ftxt="  Quest "+this.p_rstr(m_QuestPage,2,"0")+"   ";
		}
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
		if(m_QuestPage>m_QuestTopPage){
			m_QuestPage=m_QuestTopPage;
		}
		// After a page change the pick may point past the top level; it is pulled back to the top
		// level's row, e.g. top 24 on page 2 with pick 7 becomes pick 4.
		m_i=m_QuestPage*10+m_QuestPick;
		if(m_i>m_QuestTopLev){
			m_QuestPick=m_QuestTopLev%10;
		}
		this.p_Text(bb_.g_jscrw/2.0f,(float)(8-t_qin*6),t_ftxt,1.0f,0.0f);
		m_J_Font=90;
		this.p_SetSize(1.0f,-3717.0f);
		return 0;
	}
}
