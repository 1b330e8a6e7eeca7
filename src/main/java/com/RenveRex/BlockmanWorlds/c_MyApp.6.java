package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_WorldImg=1;
	int m_GameType=0;
	int m_n=0;
	int m_v=0;
	int m_w=0;
	int m_b=0;
	int m_g=0;
	int m_h=0;
	int m_t=0;
	int m_r=0;
	int m_a=0;
	int m_m=0;
	int m_y=0;
	int m_x=0;
	int m_j=0;
	int m_k=0;
	int m_d=0;
	int m_tries=0;
	int m_LevSeed=0;
	float[] m_plr=new float[512];
	int m_LevLong=0;
	// Each grid cell holds 10 floats, at index (x*50+y)*10.
	float[] m_grid=new float[512000];
	int m_target=0;
	int m_best=0;
	int m_LevStyle=0;
	int m_Level=0;
	int m_q=0;
	int m_LevStart=0;
	int m_LevFin=0;
	int m_NightVision=0;
	int m_Tutorial=0;
	int m_MostParticles=250;
	float[] m_Part=new float[5100];
	float[] m_trail=new float[512];
	int m_LevStarted=0;
	int m_GameSeed=0;
	int m_WasWorldImg=0;
	int m_z=0;
	public final int p_isSolid(int t_fx,int t_fy,int t_fd){
		int t_fgot=0;
		// Anything outside columns 0..m_LevLong or rows 0..32 counts as solid, so neighbours of
		// edge cells can be probed without bounds checks.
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
	public final int p_FreeParticle(){
		int t_fc=-1;
		// The bound is inclusive, so 251 slots are scanned; the last free one is returned as a
		// float offset, or -1 when all are taken.
		for(int t_fn=0;t_fn<=m_MostParticles;t_fn+=1){
			if(m_Part[t_fn*10]==0.0f){
				t_fc=t_fn*10;
			}
		}
		return t_fc;
	}
	public final int p_Rand(float t_fa,float t_fb){
		// Adding 0.99 before flooring lets fb itself come out, so p_Rand(0,255) yields 0 to 255.
		return (int)(float)Math.floor(bb_random.g_Rnd2(t_fa,t_fb+0.99f));
	}
	public final int p_ThrowParticle(float t_fx,float t_fy,int t_ftype,int t_fink,float t_fdirection,float t_fpower){
		// -3717 asks for a random direction or power.
		if(t_fdirection==-3717.0f){t_fdirection=bb_random.g_Rnd2(0.0f,360.0f);}
		if(t_fpower==-3717.0f){t_fpower=bb_random.g_Rnd2(3.0f,8.0f);}
		int t_ff=p_FreeParticle();
		// With no free slot the particle is dropped.
		if(t_ff>-1){
			m_Part[t_ff]=(float)(t_ftype);
			m_Part[t_ff+1]=t_fx;
			m_Part[t_ff+2]=t_fy;
			// Degrees, with 0 pointing toward negative y; direction 90 at power 5 gives velocity
			// (5, about 0).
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
	public final int p_enTrail(){
		// Shifts the 5-float records down one, dropping record 0 and leaving record 51 (offset
		// 255) for the newest point; the shared field m_m is overwritten.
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
	public final int p_Dig(int t_fx,int t_ft,int t_fb){
		int t_fID=0;
		if(t_fb==-1){t_fb=t_ft;}
		if(t_ft>t_fb){
			int t_fswap=t_ft;
			t_ft=t_fb;
			t_fb=t_fswap;
		}
		// Rows 0 and 32 are never cleared, so the top and bottom borders stay solid; fb of -1 digs
		// row ft alone.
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
	public final int p_DigW(int t_fx,int t_ft,int t_fw){
		int t_fID=0;
		// Clears rows ft-fw to ft+fw, so a width of 0 clears one row.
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
	public final int p_ResetPlayers(){
		m_n=0;
		do{
			m_plr[m_n]=0.0f;
			m_trail[m_n]=0.0f;
			m_n+=1;
		}while(!(m_n>499));
		return 0;
	}
	public final int p_GetLevel(){
		int t_ID=0;
		m_LevFin=0;
		m_LevStart=1;
		m_LevStarted=0;
		m_LevSeed=m_GameSeed+m_Level*3;
		m_Tutorial=0;
		if(m_GameType==1 && m_Level==0) {
			m_LevSeed = 1234;
			m_Tutorial = 1;
			m_NightVision = 1;
		}
		bb_random.g_Seed=m_LevSeed;
		// These eleven discarded draws are part of how a seed maps to a level, so changing the
		// count changes every level.
		m_n=0;
		do{
			m_r=(int)(bb_random.g_Rnd2(0.0f,1.0f));
			m_n+=1;
		}while(!(m_n>10));
		m_LevStyle=1;
		if(m_GameType==5 || m_GameType==6 || m_GameType==7 || m_GameType==8){m_LevStyle=2;}
		// Two levels per image, 1..9 from level 1 on; images 3 and 7 are then swapped.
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
		if(m_WasWorldImg!=m_WorldImg){
			m_WasWorldImg=m_WorldImg;
			p_LoadImg(4,"world-"+p_rstr(m_WorldImg,2,"0"),64,64,16,1);
		}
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
		// Holds each half to 16..128 columns, so the full map is at most 257 columns wide.
		if(m_LevLong>128){m_LevLong=128;}
		if(m_LevLong<16){m_LevLong=16;}
		// The draw is kept although m_k is then fixed at 4, because removing it would shift every
		// later random value and change the level a seed builds.
		float t_lt=bb_random.g_Rnd2(1.0f,4.9f);
		m_k=(int)(t_lt);
		m_k=4;
		m_z=0;
		m_x=0;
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
		// During generation m_plr is scratch: [0..m_k] tunnel rows, [10+n] tunnel half-width,
		// [20+n] columns left at that width, [50..53] and [60..63] min and max for the g, h, v and
		// w timers.
		m_n=0;
		do{
			m_plr[m_n]=bb_random.g_Rnd2(12.0f,20.9f);
			m_plr[m_n+10]=0.0f;
			m_n+=1;
		}while(!(m_n>m_k));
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
		// Only columns 1 to m_LevLong are carved; p_Dig and p_DigW also clear the mirror column
		// m_LevLong*2-x, so both halves match and meet at column m_LevLong.
		m_x=1;
		do{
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
			// Near the right edge the timers are reset every column, so none reaches zero and no
			// tunnel moves there.
			if(m_x>m_LevLong-3){
				m_h=3;
				m_v=3;
				m_w=3;
				m_g=3;
			}
			m_d=0;
			if(m_h<1 && m_d==0){
				// Redraws until the row is at least 2 from every tunnel and within 4 of tunnel
				// m_j, which then moves there through a vertical cut.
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
			if(m_w<1 && m_d==0){
				m_z+=1;
				if(m_z>m_k){m_z=0;}
				// Tunnels move in turn; the new row lies within 6 of the old one, is nudged off
				// rows within 2 of other tunnels, and is held to 1..31.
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
		// Must come after carving, since m_plr holds generation scratch values until here.
		p_ResetPlayers();
		// Spawn column is the centre column, taken before m_LevLong is doubled to the full map
		// width.
		m_plr[1]=(float)(m_LevLong);
		m_LevLong=m_LevLong*2;
		do{
			m_y=(int)(bb_random.g_Rnd2(3.0f,30.0f));
		}while(!(m_grid[(int)((m_plr[1]*50.0f+(float)(m_y))*10.0f)]==0.0f));
		m_plr[2]=(float)(m_y);
		m_x=0;
		do{
			m_y=0;
			do{
				t_ID=(m_x*50+m_y)*10;
				if(m_grid[t_ID]==1.0f){
					m_grid[t_ID+7]=1.0f;
					m_m=0;
					// Mask of open neighbours: 1 above (y-1), 2 right, 4 below, 8 left; off-map
					// counts as solid. Open above and left gives 9, tile frame 16.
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
		// Open cells on the whole map, halved: 400 open cells give a target of 200.
		m_target=(int)((float)(m_target)*0.5f);
		m_tries=0;
		m_best=0;
		return 0;
	}
}
