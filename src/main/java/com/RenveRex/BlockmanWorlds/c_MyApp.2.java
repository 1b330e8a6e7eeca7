package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete
{
	//----------------------------------------------------
	int m_SaveTop=0,m_GameMode=0;
	//----------------------------------------------------
	float m_J_CLS_R=.0f,m_J_CLS_G=.0f,m_J_CLS_B=.0f,m_J_CLS_A=.0f,m_J_RetinaD=.0f;
	//----------------------------------------------------
	int[] m_imgd=new int[300];
	int m_Paused=0,m_PausedMove=0,m_PausedIn=0,m_n=0;
	//----------------------------------------------------
	boolean[] m_Badge=new boolean[256];
	int[] m_but=new int[20];
	int[] m_Set=new int[25];
	//----------------------------------------------------
	// highscore table
	int[] m_High=new int[1200];
	//----------------------------------------------------
	int m_v=0,m_w=0,m_b=0,m_g=0,m_h=0;
	//----------------------------------------------------
	int[] m_QuestSc=new int[21000];
	//----------------------------------------------------
	int m_sprtup=0;
	float[] m_sprt=new float[2500*15];
	//----------------------------------------------------
	String m_SaveOut="";
	int m_m=0,m_mdAll=0;
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	//----------------------------------------------------
	float m_J_ClipA=.0f,m_J_ClipB=.0f,m_J_ClipC=.0f,m_J_ClipD=.0f,
	m_J_Scale_X=.0f,m_J_Scale_Y=.0f,m_J_Rot=.0f,
	m_J_R=.0f,m_J_G=.0f,m_J_B=.0f,m_J_A=.0f;
	int m_J_Blend=0;
	int m_o=0;

	/**
	 * Builds the save string: 25 settings, 256 badges packed into 8 words and 24 groups of 10
	 * score pairs. Each block ends with a weighted checksum.
	 */
	public final int p_Save()
	{
		String song="";
		int a=0;
		m_n=0;
		while(m_n<=((int)(24))){
			song+=String.valueOf(m_Set[m_n])+"|";
			a+=(m_Set[m_n])*m_n;
			m_n=m_n+1;
		}
		song+=String.valueOf(a)+"|";
		a=0;
		m_w=0;
		while(m_w<=((int)(7))){
			m_v=0;
			m_b=0;
			// pack 32 badges into one word
			while(m_b<=((int)(31))){
				// Badge 31 of each word sets the sign bit, so that word can print as a negative
				// number.
				m_v=m_v+((((m_Badge[m_w*32+m_b])?1:0)<<m_b));
				m_b=m_b+1;
			}
			song+=String.valueOf(m_v)+"|";
			a+=m_v;
			m_w=m_w+1;
		}
		song+=String.valueOf(a)+"|";
		a=0;
		m_g=0;
		while(m_g<=((int)(23))){
			m_h=0;
			while(m_h<=((int)(9))){
				song+=String.valueOf(m_High[m_g*10+m_h])+"|";
				a+=(m_High[m_g*10+m_h])*(m_h+4);
				// The second value of each pair lives 240 entries further on, in the upper half of
				// the table.
				song+=String.valueOf(m_High[m_g*10+m_h+(24*10)])+"|";
				a+=(m_High[m_g*10+m_h+(24*10)])*(m_g+m_h+3);
				m_h=m_h+1;
			}
			song+=String.valueOf(a)+"|";
			a=0;
			m_g=m_g+1;
		}
		if(bb_.g_DebugMode==1){
			bb_std_lang.print(song);
		}
		m_SaveOut=song;
		// Resetting m_SaveTop lets p_SaveExtra append the quest scores from entry 0.
		m_SaveTop=0;
		return 0;
	}
	@Override
	public final int p_OnSuspend()
	{
		p_iCade(0);
		if(m_GameMode<10){
			m_Paused=0;
			m_PausedMove=0;
			m_PausedIn=0;
		}
		// Modes 10 and above are paused, with m_PausedIn starting at half the screen height.
		if(m_GameMode>9){
			m_Paused=1;
			m_PausedMove=1;
			m_PausedIn=(int)(bb_.g_jscrh/2.0f);
		}
		// While suspended the update rate drops to 5, and the save string is rebuilt.
		bb_app.g_SetUpdateRate(5);
		p_Save();
		return 0;
	}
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
	 * Appends 200 quest scores and their checksum (each score weighted by its position plus 4) to
	 * m_SaveOut. It only works after p_Save has set m_SaveTop to 0.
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
		// 200*10*5*2 = 20000 entries, so this is the 100th call; only then is the whole string
		// written, and m_SaveTop becomes -1 to mark the save as done.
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
	public final float p_StickY(int index,int port)
	{
		// Port -1 reads no joystick and returns 0.
		if(port>-1){
			return bb_input.g_JoyY(index, port);
		}else{
			return 0;
		}
	}
	public final float p_StickX(int index,int port)
	{
		if(port>-1){
			return bb_input.g_JoyX(index, port);
		}else{
			return 0;
		}
	}
	/**
	 * Returns 1 while any input mapped to action sk is held, otherwise 0. Unlisted sk values give
	 * 0. Port -1 reads only the keyboard and on-screen buttons.
	 */
	public final int p_PlayKey(int sk,int stck,int port)
	{
		int k=0;
		if(port>-1){
			if(bb_.g_iCadeControls==0){
				switch(sk){
				case 0:
					// The stick counts only when stck is 1 and it is pushed past 0.4 in that
					// direction.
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
				case 99:
				// With g_isOuya at 1 only on-screen button 19 counts; any value other than 0 or 1
				// gives 0.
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
			// In iCade mode fewer keys are read, and the stick is ignored.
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
	 * Keyboard and on-screen buttons are checked again for every port. One held key therefore adds
	 * 1 per port, up to 4, so treat any non-zero result as pressed.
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
		// The defaults are white at full alpha; colour runs 0-255 while alpha runs 0-1.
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
	public final int p_SetCol(float scR,float scG,float scB,float scA)
	{
		m_J_R=scR;
		m_J_G=scG;
		m_J_B=scB;
		// An alpha of -3717 or below keeps the current alpha.
		if(scA>-3717.0f){
			m_J_A=scA;
		}
		return 0;
	}
	/**
	 * Each queued sprite takes 15 floats. 37485 is the last start that still fits in the
	 * 2500-entry buffer, so later draws in the frame are dropped.
	 */
	public final int p_Rect(float a,float b,float c,float d)
	{
		if(m_sprtup<37485){
			// -3717 in the image slot marks a plain rectangle
			m_sprt[m_sprtup]=-3717.0f;
			m_sprt[m_sprtup+1]=a;
			m_sprt[m_sprtup+2]=b;
			m_sprt[m_sprtup+6]=0;
			// For a rectangle the scale slots hold its width and height.
			m_sprt[m_sprtup+4]=c;
			m_sprt[m_sprtup+5]=d;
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
	public final int p_DrawImg(int id,float x,float y,float fr)
	{
		if(m_sprtup<37485){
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
	public final int p_SetSize(float a,float b)
	{
		m_J_Scale_X=a;
		m_J_Scale_Y=a;
		// A second value of -3717 or below gives a uniform scale taken from a.
		if(b>-3717.0f){
			m_J_Scale_Y=b;
		}
		return 0;
	}
	/**
	 * Returns 1 if a touch falls inside the image drawn at its centre bX,bY. The box is m_imgd
	 * width and height scaled by m_J_RetinaD and the current size. For example width 64, RetinaD 2
	 * and scale 1 give a hit range of bX±64. The edges do not count, and no touch counts while
	 * m_mdAll is 0.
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
}
