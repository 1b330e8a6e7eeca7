package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_n = 0;
	boolean[] m_Badge = new boolean[256];
	int m_c = 0;
	int m_w = 0;
	int m_b = 0;
	int m_t = 0;
	int m_p = 0;
	int m_fpsra = 0;
	int m_Orientation = 0;
	int m_r = 0;
	int m_m = 0;
	int m_fpsua = 0;

	// Mouse
	int m_mx = 0;
	int m_my = 0;
	int m_mwy = 0;
	int m_md = 0;
	int m_mdAll = 0;

	// Touch
	int[] m_td = new int[10];
	int[] m_tx = new int[10];
	int[] m_ty = new int[10];

	// Others
	int m_mdis = 0;
	int m_kdis = 0;

	int m_CreditsOn = 0;
	float m_BadgesScr = 0;
	float m_BadgesAimScr = 0;

	int m_y = 0;
	int m_x = 0;
	int m_d = 0;
	int m_f = 0;
	int m_q = 0;
	int m_z = 0;

	// Credits
	int m_CreditsIn = 0;
	int m_credx = 0;
	int m_credy = 0;
	int m_e = 0;
	float m_credscrA = 0;
	int m_credscrB = 0;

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
		// Cells are square: each side is the larger of screen width/12 and height/12. At 1920x1080
		// both become 160, giving m_credx=12 and m_credy=6 (1080/160 = 6.75, truncated).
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
		// Centers the grid. At 1920x1080, t_cx = 960 - 12*160*0.5 = 0 and t_cy = 540 - 6*160*0.5 =
		// 60.
		t_cx=bb_.g_jscrw / 2.0f - (float)(m_credx) * t_gw * 0.5f;
		t_cy=bb_.g_jscrh / 2.0f - (float)(m_credy) * t_gh * 0.5f;
		// m_p is the slide-in offset. It falls to 0 as m_CreditsIn reaches 30, while alpha rises
		// to 1.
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
				// Offset grows with q*|q|, so outer cells start farther away. q=0 becomes -1, so
				// the centre column and row also slide.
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
					// On the last inner row, cells with 3 < x < credx-2 are drawn 24 wider and
					// shifted 6 left, so they join into one bar.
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
					// Border gradient: 512/(credx-2)*(x-1) reaches 255 about halfway across and is
					// then clamped to 0..255.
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
					// m_e and m_c are reused here. The colours must be set before these fields are
					// overwritten.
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
					// Corner cells get no inner rectangle.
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
		// Scrolls 0.3 px per frame, and 1.8 with key 8 or 0 held. Every 16 px the line index
		// advances and the offset wraps back.
		m_credscrA=m_credscrA - 0.3f;
		if (p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(0,1)!=0){
			m_credscrA=m_credscrA - 1.5f;
		}
		if (m_credscrA<-16.0f){
			m_credscrA=m_credscrA + 16.0f;
			m_credscrB=m_credscrB + 1;
		}
		// Lines cycle through indices 0..length-2. CreditText needs at least two entries, or the
		// modulo below divides by zero.
		m_t=bb_std_lang.length(bb_.g_CreditText) - 1;
		m_n=-3;
		while(m_n<=4){
			// Lines within 12 px of the centre are fully opaque (0.3*40). They fade out completely
			// by 52 px.
			float t_fp=bb_math.g_Abs2(((float)(m_n * 16) + m_credscrA) / 40.0f) - 0.3f;
			if (t_fp<0.0f){
				t_fp=0.0f;
			}
			if (t_fp>1.0f){
				t_fp=1.0f;
			}
			p_Alpha(1.0f - t_fp);
			m_m=(m_n + m_credscrB) % m_t;
			// Java's % keeps the sign of a negative left operand, so the result is shifted back
			// into range.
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
		// m_mdis and m_kdis are set on close, so the same press or key is not handled again.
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
	 * Entries are "name|detail". Only ID 0 has text.
	 */
	public final String p_BadgeID(int t_fn){
		int t_1 = t_fn;
		if (t_1 == 0) {
			return "Test Badge|This is a Test Badge which has no purpose.";
		}
		return "";
	}
	
	public final String p_BadgeName(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[0];
	}
	
	public final String p_BadgeDetail(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[1];
	}

	public final int p_BadgesBox(){
		p_ResetDraw();
		p_SetCol(255.0f,125.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw * 0.1f,-1.0f,bb_.g_jscrw * 0.8f,bb_.g_jscrh + 2.0f);
		p_SetCol(100.0f,0.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw * 0.12f,-1.0f,bb_.g_jscrw * 0.76f,bb_.g_jscrh + 2.0f);
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_y=(int)(m_BadgesScr);
		m_q=-1;
		// Keys step the target by 16. The target is kept at 0 or below, so the list cannot scroll
		// past its top.
		if (p_PlayKeyAll(8,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr - 16.0f;
		}
		if (p_PlayKeyAll(0,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr + 16.0f;
		}
		if (m_BadgesAimScr>0.0f){
			m_BadgesAimScr=0.0f;
		}
		// Dragging right of the panel edge moves the target by 1.5 times the pointer distance
		// (m_mwy - m_my).
		if (m_md>0){
			if (m_mx>bb_.g_jscrw * 0.12f){
				m_d=m_mwy - m_my;
				m_BadgesAimScr=m_BadgesAimScr - (float)(m_d) * 1.5f;
			}
		}
		// Eases 1/6 of the remaining distance each frame and snaps once within 6 px.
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
	 * Draws the rectangle and returns 1 if any of the 10 touch slots is down inside it. The hit
	 * area extends 6 px left and up, and 12 px past the right and bottom edges. All comparisons
	 * are strict.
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

}
