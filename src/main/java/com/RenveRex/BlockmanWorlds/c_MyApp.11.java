package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_FirstLoad_Jingle=0;
	int m_WorldImg=1;
	
	int m_J_Retina=0;
	float m_J_RetinaD=0.0f;
	int[] m_imgd=new int[300];
	
	int m_J_Loader=0;
	
	int m_Paused=0;
	
	int m_n=0;
	
	int[] m_but=new int[20];
	int[] m_Set=new int[25];
	
	int m_a=0;
	int m_mdAll=0;
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	
	int m_mdis=0;
	int m_kdis=0;
	
	int m_CreditsOn=0;
	int m_OptionsOn=0;
	
	float m_J_Scale_X=0;
	float m_J_Scale_Y=0;
	
	int m_o=0;
	
	c_Sound[] m_sfx=new c_Sound[100];
	
	int m_y=0;
	int m_x=0;
	int m_s=0;
	
	int m_OptionsSelect=0;
	float m_CogSpin=0.0f;
	int m_OptionsIn=0;
	int m_Okdis=0;
	int m_Omdis=0;

	// Loads one step of assets per call; m_J_Loader advances until every step is done, then resets to 0.
	public final int p_Loader() {
		m_J_Retina=1;
		m_J_RetinaD=1.0f;
		// Scale tiers are checked in order, so the later test wins: a 1280-wide device gets 4 and
		// 0.25, a 800-wide one gets 2 and 0.5.
		if(bb_graphics.g_DeviceWidth()>630 || bb_graphics.g_DeviceHeight()>630){
			m_J_Retina=2;
			m_J_RetinaD=0.5f;
		}
		if(bb_graphics.g_DeviceWidth()>1230 || bb_graphics.g_DeviceHeight()>1230){
			m_J_Retina=4;
			m_J_RetinaD=0.25f;
		}
		// Steps 1 to 38 each load one batch. Any other value, including 0, resets the loader to 0
		// and it stays idle until set to a positive step again.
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
			// The jingle plays only on the first load, even if the loader runs again.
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
			// A world index of 0 falls back to "world-01".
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
		// Advance only while loading is active, so after step 38 the next call lands in the reset
		// branch.
		if(m_J_Loader>0){
			m_J_Loader+=1;
		}
		p_WaitStart(1);
		return 0;
	}
	public final int p_Button0(int t_fi,float t_fx,float t_fy,int t_ff) {
		int t_fn=0;
		p_DrawImg(t_fi,t_fx,t_fy,t_ff);
		// Half the scaled image size, used as the hit box around the centre
		float t_BW=m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*.5f;
		float t_BH=m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*.5f;
		// Hits only touch slot 0, uses strict bounds so edge points miss, and needs a press.
		// Example: a 64-wide image at 0.5 retina and scale 2 gives a half-width of 32.
		return m_tx[t_fn]>t_fx-t_BW && m_tx[t_fn]<t_BW+t_fx && m_ty[t_fn]>t_fy-t_BH && m_ty[t_fn]<t_BH+t_fy && m_mdAll>0?1:0;
	}
	
	public final int p_LoadSFX(int t_fs) {
		// File names are zero-padded to three digits: 5 gives "sfx/005.wav" and 42 gives
		// "sfx/042.wav".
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
		// Blocks the screen underneath from taking input while the box is open.
		m_kdis=1;
		m_mdis=1;
		// Options ignore input until the slide-in reaches 30. At 25 the panel sits (30-25)*24 =
		// 120 px lower.
		if(m_OptionsIn!=30){
			m_Okdis=1;
			m_Omdis=1;
		}
		p_SetCol(150.0f,75.0f,0.0f,0.85f);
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
			// At 2.67 px per unit, the 1..96 range spans the 256 px bar.
			p_Rect((bb_.g_jscrw*.600f)-132.0f+(m_Set[14]*2.670f),m_y-8,8.0f,16.0f);
			if(p_MouseIn_Centered(bb_.g_jscrw*.600f,m_y-8,256.0f,16.0f)!=0 && m_mdis==0){
				m_mdis=1;
				p_PlaySFX(98,1.0f,1.0f,0.0f);
				// Both checks run: 32 or more ends at 1, and anything below 32 ends at 96.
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
			// L1/R1 step by 16, then the value is clamped to 1..96.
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
		// The row is centred: at x=100 it starts at 84 and is jscrw-168 wide.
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
			// An out-of-range stored value shows nothing this frame and is reset to 0.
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
		if(m_a!=0 && m_Okdis==0 && m_Omdis==0){
			if(bb_.g_HasMusic==1 || bb_.g_HasMusicStream==1){
				// With music there are four states (0 off, 1 both, 2 SFX, 3 music). Entering 2 or
				// 0 stops the tune.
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
			if(m_a!=0 && m_Omdis==0){
				m_Set[15]=1-m_Set[15];
				m_Okdis=1;
				m_Omdis=1;
				p_PlaySFX(99,1.0f,1.0f,0.0f);
				// Clears all 20 button states after the touch scheme changes.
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
			if(m_a!=0 && m_Omdis==0){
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
		// The Credits row is left out while paused, so the selection range is smaller.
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
				// Unlike the other rows, this clears the input blocks instead of setting them.
				m_Okdis=0;
				m_Omdis=0;
				m_OptionsOn=0;
			}
		}
		// On the back row (selection 0), these keys close the box and save.
		if(m_Okdis==0 && (p_PlayKeyAll(15,1)!=0 || p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0) && m_OptionsSelect==0){
			m_Okdis=1;
			m_OptionsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
			p_Save();
		}
		if(m_Okdis==0 && (p_PlayKeyAll(0,1)!=0 || p_PlayKeyAll(3,1)!=0) && m_OptionsSelect>0){
			m_OptionsSelect-=1;
			m_Okdis=1;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		// m_o now holds the last row number, so the selection never passes the last visible row.
		if(m_Okdis==0 && (p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(5,1)!=0) && m_OptionsSelect<m_o){
			m_OptionsSelect+=1;
			m_Okdis=1;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		// The touch block lifts only once every touch is released.
		if(m_mdAll==0){
			m_Omdis=0;
		}
		// The key block lifts only when none of these keys are held, so a held key acts once.
		if( p_PlayKeyAll(0,1)==0 && p_PlayKeyAll(3,1)==0 && p_PlayKeyAll(5,1)==0 && p_PlayKeyAll(8,1)==0  && p_PlayKeyAll(10,1)==0 && p_PlayKeyAll(11,1)==0 && p_PlayKeyAll(12,1)==0 && p_PlayKeyAll(13,1)==0 && p_PlayKeyAll(14,1)==0 && p_PlayKeyAll(15,1)==0 && p_PlayKeyAll(16,1)==0 && p_PlayKeyAll(17,1)==0 && p_PlayKeyAll(99,1)==0){
			m_Okdis=0;
		}
		p_ResetDraw();
		return 0;
	}

}
