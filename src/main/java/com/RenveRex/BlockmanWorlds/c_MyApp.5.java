package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_WorldImg=1;
	int m_GameMode=0;
	int m_GameType=0;
	int m_n=0;
	int m_c=0;
	int m_h=0;
	int m_t=0;
	int m_p=0;
	int m_r=0;
	int m_sprtup=0;
	float[] m_sprt=new float[37500];
	int m_m=0;
	int m_mx=0;
	int m_my=0;
	int m_mdAll2=0;
	int m_mdis=0;
	float m_J_Rot=0.0f;
	float m_J_R=0.0f;
	float m_J_G=0.0f;
	float m_J_B=0.0f;
	float m_J_A=0.0f;
	int m_J_Blend=0;
	int m_y=0;
	int m_x=0;
	int m_d=0;
	int m_l=0;
	int m_i=0;
	int m_u=0;
	int m_wr=0;
	int m_tries=0;
	int m_LevSeed=0;
	float[] m_plr=new float[512];
	int m_LevLong=0;
	float[] m_grid=new float[512000];
	int m_target=0;
	int m_best=0;
	int m_ID=0;
	int m_LevStyle=0;
	int m_f=0;
	int m_LPGot=0;
	int m_LPTarget=0;
	float[] m_obj=new float[512];
	int m_Level=0;
	int m_q=0;
	int m_LPHas=0;

	// Queues an oval in the sprite buffer; each entry takes 15 floats.
	public final int p_Oval(float t_fx,float t_fy,float t_fw,float t_fh){
		// Each entry takes 15 floats, so 37485 is the last start index with room for a whole
		// entry; once the 2500-entry buffer is full, further ovals are dropped without notice.
		if(this.m_sprtup<37485){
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
	public final int p_WaitStart(int t_mode){
		this.p_CLS2D(40.0f,40.0f,80.0f,1.0f);
		// The smaller screen side sizes the spinner and the sun, so both stay round and on screen
		// in either orientation.
		this.m_u=(int)bb_.g_jscrw;
		if(bb_.g_jscrh<bb_.g_jscrw){
			this.m_u=(int)bb_.g_jscrh;
		}
		// The spinner turns 16 degrees per call, and its 11 dots are spaced 16 degrees apart with
		// alpha rising from 0 to 1, so the brightest dot leads.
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
			// Only a press inside the middle half of the screen on both axes (25% to 75%) starts
			// the game.
			if(this.m_mdAll2>0 && ((float)(this.m_mx))>bb_.g_jscrw*0.25f && ((float)(this.m_my))>bb_.g_jscrh*0.25f && ((float)(this.m_mx))<bb_.g_jscrw*0.75f && ((float)(this.m_my))<bb_.g_jscrh*0.75f){
				this.m_mdis=1;
				this.m_GameMode=1;
				this.p_Reload();
				bb_app.g_SetUpdateRate(60);
			}
		}
		return 0;
	}
	public final int p_PutTile(int t_tx,int t_ty,int t_tile,int t_layer){
		int t_tl;
		// Out-of-range coordinates are sent to cell (0,0) rather than rejected; the layer is not
		// range-checked.
		if(t_tx<0 || t_tx>this.m_LevLong || t_ty<0 || t_ty>32){
			t_tx=0;
			t_ty=0;
		}
		// grid cell holds 10 layers; columns are 50 cells apart
		t_tl=(t_tx*50+t_ty)*10+t_layer;
		this.m_grid[t_tl]=(float)(t_tile);
		return 0;
	}
	public final int p_isSolid2(int t_x,int t_y){
		int t_sld;
		// Anything outside the level counts as solid, as do a wall in layer 0, a path mark in
		// layer 8 and anything in layer 4. This keeps a walk from leaving the map or crossing its
		// own path.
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
	public final int p_AddObj(int t_x,int t_y,int t_type){
		int t_pos;
		int t_c;
		t_pos=-1;
		t_c=0;
		// Scans all 51 slots and keeps the last empty one, so new objects fill from slot 50
		// (offset 500) downward; if no slot is empty, nothing is added.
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
	public final int p_GetLevelC(){
		int t_maxx;
		int t_maxy;
		int t_ax2;
		// Seeding from the level seed and discarding 11 draws makes the same seed build the same
		// level.
		bb_random.g_Seed=this.m_LevSeed;
		this.m_n=0;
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
				if(this.m_LevStyle==2 && this.m_grid[this.m_ID+9]==0.0f){
					this.m_grid[this.m_ID+8]=0.0f;
					this.m_grid[this.m_ID]=2.0f;
				}
				this.m_y+=1;
			}
			this.m_x+=1;
		}
		// The 50-attempt budget is shared by all four picks, because m_t is not reset between
		// them. Once it runs out, the distance checks are skipped and any spot on the best path is
		// accepted.
		this.m_t=0;
		this.m_n=0;
		while(this.m_n<=3){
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
		// Rounds the target down to a multiple of 25, e.g. 137 gives 125.
		this.m_LPTarget=(int)((float)Math.floor((float)(this.m_target/25)))*25;
		this.m_n=0;
		while(this.m_n<=510){
			this.m_obj[this.m_n]=0.0f;
			this.m_n+=1;
		}
		this.m_x=1;
		// Interior cells only, so the four neighbour indices below stay inside the level.
		while(this.m_x<=t_maxx-1){
			this.m_y=1;
			while(this.m_y<=t_maxy-1){
				this.m_ID=(this.m_x*50+this.m_y)*10;
				t_ax2=(this.m_x*50+(this.m_y-1))*10;
				int t_ay1=(this.m_x*50+(this.m_y+1))*10;
				int t_ax1=((this.m_x-1)*50+this.m_y)*10;
				int t_ax3=((this.m_x+1)*50+this.m_y)*10;
				// One in m_p odds, clamped to 5..30. For example, Level 60 outside game types 1, 5
				// and 9 gives 20-20=0, which is raised to 5.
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
				// Occupied cells, the start and the exit never receive a feature.
				if(this.m_grid[this.m_ID]!=0.0f){
					this.m_r=-1;
				}
				if(this.m_x==this.m_plr[1] && this.m_y==this.m_plr[2]){
					this.m_r=-1;
				}
				if(this.m_x==this.m_plr[98] && this.m_y==this.m_plr[99]){
					this.m_r=-1;
				}
				if(this.m_r==0 && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_ax1+6]==0.0f && this.m_grid[t_ax3+6]==0.0f && this.m_grid[t_ax2+6]==0.0f && this.m_grid[t_ay1+6]==0.0f){
					if(this.m_WorldImg==2 || this.m_WorldImg==5 || this.m_WorldImg==9){
						this.m_grid[this.m_ID+6]=1.0f;
					}
				}
				if(this.m_r==1 && (this.m_WorldImg==6 || this.m_WorldImg==9)){
					// The feature code 2..5 depends on which way the best path runs (layer 9
					// values 2, 4, 1, 3). The path must run the same way through both horizontal
					// neighbours.
					if(this.m_grid[this.m_ID+9]==2.0f && this.m_grid[t_ax1+9]==2.0f && this.m_grid[t_ax3+9]==2.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_ax1+6]==0.0f && this.m_grid[t_ax3+6]==0.0f){
						this.m_grid[this.m_ID+6]=2.0f;
					}
					if(this.m_grid[this.m_ID+9]==4.0f && this.m_grid[t_ax1+9]==4.0f && this.m_grid[t_ax3+9]==4.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_ax1+6]==0.0f && this.m_grid[t_ax3+6]==0.0f){
						this.m_grid[this.m_ID+6]=3.0f;
					}
					if(this.m_grid[this.m_ID+9]==1.0f && this.m_grid[t_ax1+9]==1.0f && this.m_grid[t_ax3+9]==1.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_ax2+6]==0.0f && this.m_grid[t_ay1+6]==0.0f){
						this.m_grid[this.m_ID+6]=4.0f;
					}
					if(this.m_grid[this.m_ID+9]==3.0f && this.m_grid[t_ax1+9]==3.0f && this.m_grid[t_ax3+9]==3.0f && this.m_grid[this.m_ID+6]==0.0f && this.m_grid[t_ax2+6]==0.0f && this.m_grid[t_ay1+6]==0.0f){
						this.m_grid[this.m_ID+6]=5.0f;
					}
				}
				if(this.m_r==2 && (this.m_WorldImg==4 || this.m_WorldImg==5) && this.m_y!=this.m_plr[2]){
					this.m_c=1;
					this.m_q=0;
					this.m_l=-3;
					// All 7 cells from x-3 to x+3 on this row must be interior and empty, and more
					// than one open cell must lie directly above or below them.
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
		this.m_x=0;
		// m_LPHas is only added to here, never reset.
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
	public final int p_GetLevelB(){
		// Five walks per call. Each is seeded from m_tries, which keeps counting across calls, so
		// every walk differs. After 200 walks in total, GetLevelC finishes the level.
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
				if(this.m_d==0){
					this.m_d=(int)bb_random.g_Rnd2(1.0f,4.99f);
				}
				// A blocked direction is dropped so that a new one can be chosen below.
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
				// A direction is taken only when 5 open cells lie ahead. With no direction held,
				// the first open one in order 1..4 is taken; a later one replaces it only on a
				// matching random roll.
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
				if(this.p_isSolid2(this.m_x,this.m_y)==0 && this.m_d>0){
					this.p_PutTile(this.m_x,this.m_y,this.m_d,8);
					this.m_c+=1;
				}
				this.m_m+=1;
			}
			// The longest walk so far sets the exit at its end point, and its path is kept in
			// layer 9.
			if(this.m_c>this.m_best){
				this.m_plr[98]=(float)(this.m_x);
				this.m_plr[99]=(float)(this.m_y);
			}
			this.m_x=0;
			while(this.m_x<=this.m_LevLong){
				this.m_y=0;
				while(this.m_y<=32){
					this.m_ID=(this.m_x*50+this.m_y)*10;
					// Layer 6 always receives the latest walk, and layer 8 is cleared so the next
					// walk starts fresh.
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
}
