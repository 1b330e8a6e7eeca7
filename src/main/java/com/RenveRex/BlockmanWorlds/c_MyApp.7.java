package com.RenveRex.BlockmanWorlds;

/**
 * The touch arrays hold ten slots (0 to 9); m_td flags which slots are down, and m_tx/m_ty hold
 * their positions.
 */
class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int[] m_Set=new int[25];
	int m_J_MusicPlaying=0;
	int m_mx=0;
	int m_my=0;
	int m_mdAll=0;
	int[] m_td=new int[10];
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	float m_J_R=0.0f;
	float m_J_G=0.0f;
	float m_J_B=0.0f;
	float m_scrx=.0f;
	float m_scry=.0f;
	int m_MostParticles=250;
	float[] m_Part=new float[5100];
	float m_ControlY=.0f;
	float m_ControlX=.0f;
	int m_mcx=0;
	int m_mcy=0;
	float m_ControlY2=.0f;
	float m_ControlX2=.0f;
	/**
	 * Returns 1 if any held touch lies strictly inside a box of size fw by fh centred on (fx, fy),
	 * else 0.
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
	 * Index 1 to 9 picks a colour, and any other index gives grey. The colour is scaled by fd and
	 * clamped to 0-255, so index 2 with fd 1 gives 255, 127.5, 25.5.
	 */
	public final int p_Ink(int t_fn,int t_fd){
		float t_fr=.0f;
		float t_fg=.0f;
		float t_fb=0.0f;
		int t_f=t_fn;
		do{
			if(t_f==1){
				t_fr=1.0f;
				t_fg=.1f;
				t_fb=.1f;
				break;
			}
			if(t_f==2){
				t_fr=1.0f;
				t_fg=.5f;
				t_fb=.1f;
				break;
			}
			if(t_f==3){
				t_fr=1.0f;
				t_fg=1.0f;
				t_fb=.1f;
				break;
			}
			if(t_f==4){
				t_fr=.1f;
				t_fg=1.0f;
				t_fb=.1f;
				break;
			}
			if(t_f==5){
				t_fr=.1f;
				t_fg=1.0f;
				t_fb=1.0f;
				break;
			}
			if(t_f==6){
				t_fr=.1f;
				t_fg=.1f;
				t_fb=1.0f;
				break;
			}
			if(t_f==7){
				t_fr=.5f;
				t_fg=.1f;
				t_fb=1.0f;
				break;
			}
			if(t_f==8){
				t_fr=1.0f;
				t_fg=.1f;
				t_fb=.5f;
				break;
			}
			if(t_f==9){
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
	public final int p_DoParticles(){
		this.p_ResetDraw();
		int t_apart=0;
		// The bound is inclusive, so slots 0 to 250 are visited. Each uses 10 floats, which
		// reaches index 2509 of the 5100.
		for(t_apart=0;t_apart<=m_MostParticles;t_apart=t_apart+1){
			// Slot 0 is the type, and 0 marks a free slot. Type 2 also gets drag and gravity, and
			// type 99 draws field 9 as a number.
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
				// Life in field 7 falls by 0.01 per call, so a start of 1.0 lasts about 100 calls.
				// Values above 1 live longer while drawing at full alpha.
				m_Part[t_apart*10+7]=m_Part[t_apart*10+7]-.01f;
				if(m_Part[t_apart*10+7]<.0f){
					m_Part[t_apart*10+0]=.0f;
				}
			}
		}
		this.p_ResetDraw();
		return 0;
	}
	public final int p_AnalogueControl(){
		m_ControlX=.0f;
		m_ControlY=.0f;
		// The drag stick is used only when m_Set[15] is 0. An m_mcx of -1 means no anchor yet, so
		// the next touch sets one.
		if(m_Set[15]==0){
			if(m_mdAll==0){
				m_mcx=-1;
			}
			if(m_mdAll>0){
				if(m_mcx>-1){
					// 72 pixels of drag gives full deflection, and under 0.1 on both axes counts
					// as still.
					m_ControlX=(float)(m_mx-m_mcx)/72.0f;
					m_ControlY=(float)(m_my-m_mcy)/72.0f;
					if(bb_math.g_Abs2(m_ControlX)<.1f && bb_math.g_Abs2(m_ControlY)<.1f){
						m_ControlX=.0f;
						m_ControlY=.0f;
					}
					// When the finger is over 64 pixels away, the anchor creeps 4 pixels per call
					// after it.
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
		// Held keys ramp the value by 0.25 per call, and on release it eases back to 0 by 0.2.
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
	public final int p_PlayTune(String t_fname,int t_floop){
		String t_s3="sfx/"+t_fname;
		String t_sd="";
		t_sd=t_s3+".ogg";
		if(m_J_MusicPlaying!=0){
			bb_audio.g_StopMusic();
			m_J_MusicPlaying=0;
		}
		if(m_J_MusicPlaying==0){
			// Music plays only when m_Set[5] is 1 or 3.
			if(m_Set[5]==1 || m_Set[5]==3){
				bb_audio.g_PlayMusic(t_sd,t_floop);
				bb_audio.g_SetMusicVolume(.75f);
				m_J_MusicPlaying=1;
			}
		}
		return 0;
	}
}
