package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_WorldImg=1,m_GameMode=0,m_J_Font=0;
	int m_GameType=0,m_Paused=0;
	int m_n=0;
	int[] m_Set=new int[25];
	int m_c=0,m_t=0,m_p=0;
	int m_QuestSc[]=new int[21000];
	int m_ScreenshotMode=0;
	int m_mdAll=0,m_mdis=0,m_kdis=0;
	int m_y=0,m_x=0,m_d=0,m_s=0;
	int m_QuestMode=0,m_QuestUpdate=0,m_QuestPage=0,m_QuestPick=0;
	float m_QuestYAim=0;
	int m_i=0;
	int m_Score=0;
	float m_scrx=0,m_aimx=0;
	float m_scry=0,m_aimy=0;
	int m_tries=0;
	float[] m_plr=new float[512];
	int m_LevLong=0;
	float[] m_grid=new float[512000];
	int m_LevStyle=0;
	int m_f=0;
	float[] m_obj=new float[512];
	int m_Level=0;
	int m_q=0;
	int m_LevStart=0,m_LevFin=0,m_GameTick=0,m_NightVision=0;
	int m_EndofGame=0,m_Tutorial=0;
	float m_ControlY=0,m_ControlX=0;
	float[] m_trail=new float[512];
	int m_Lives=0,m_LevStarted=0;
	float m_LabelY=0,m_LabelYP=0;
	int m_ShowScore=0;

	public final int p_Game(){
		int r=0,g=0,b=0;
		float alp=0;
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
		float fz=47.5f;//Zoom
    
		// The camera closes 1/8 of the remaining gap each frame. For example, 80 px off moves 10,
		// then 8.75.
		dx=(m_scrx-m_aimx)/8;
		dy=(m_scry-m_aimy)/8;
		m_scrx-=dx;m_scry-=dy;
		p_ResetDraw();
		if (m_tries<200){p_GetLevelB();}
		//Draw Level Blocks
		alp=1;
		boolean map=false;
		int ID=0;
		float offx=0,offy=0;
		// These values are rebuilt in the tile loop every frame. m_plr[24] ends up as the number
		// of pills left.
		m_f=0;
		m_LevStart=0;
		m_t=0;
		m_plr[24]=0;
		if (map==false){
		for(m_x=0;m_x<=m_LevLong;m_x++){
		for(m_y=0;m_y<=32;m_y++){
			// Each cell holds 10 floats and each column is 50 cells apart, though only rows 0 to
			// 32 are used. For example, x=2, y=3 gives (100+3)*10=1030. The 512000 floats limit
			// m_LevLong to 1023.
			ID=((m_x*50)+m_y)*10;//Grid Method
			offx=(m_x*fz)-m_scrx;
			offy=(m_y*fz)-m_scry;
			offy+=m_grid[ID+2];//height offset
			
			//Pills left:
			if (m_grid[ID+8]==1){m_plr[24]+=1;}
			
			//Height of the tile under the player:
			if (m_x==m_plr[1] && m_y==m_plr[2]){m_f=(int)m_grid[ID+2];}
			alp=1;
			// A negative height means the tile is still dropping in. While any tile does,
			// m_LevStart stays 1 and all movement is frozen. m_t never drops back from 2, so the
			// louder landing sound wins for the frame.
			if (m_grid[ID+2]<0){
				m_LevStart=1;
				m_grid[ID+2]+=bb_random.g_Rnd2(8,28);
				if (m_t==0){m_t=1;}//Still dropping in
				if (m_grid[ID+2]>0){m_grid[ID+2]=0;m_t=2;}//Landed
			}
			
			//Fall in
			if (m_LevFin>30){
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
			// Tiles more than 128 px off screen are not drawn. Height and fall state above still
			// update for every tile, but the moving-floor flag at +5 is refreshed only here.
			if ((offx>-128) && (offy>-128) && (offx<bb_.g_jscrw+128)&& (offy<bb_.g_jscrh+128)){
				
			//Normal Floor:
			if (m_grid[ID+0]==0){p_SetCol(r,g,b, alp);p_Rect(offx-(fz*0.51f),offy-(fz*0.51f),fz*1.02f,fz*1.02f);}
			
			//Draw Moving floor:
			p_SetCol(255,255,255, alp);
			if (m_grid[ID+6]==1 && m_grid[ID+0]==0){
				m_grid[ID+5]=0;
				// s = sin((tick*4 + x*15 + y*11) degrees)*6, truncated. For example, at 90 degrees
				// s=6, so the tile is marked raised (deadly, see player checks) and uses frame 3.
				m_s=(int)((float)Math.sin(((m_GameTick*4)+(m_x*15)+(m_y*11))*bb_std_lang.D2R)*6);
				if (m_s>2){m_grid[ID+5]=1;}
				if (m_s>3){m_s=3;}
				if (m_s<0){m_s=0;}
				p_DrawImg(5,offx,offy,m_s);
			}
			
			//Draw Arrows
			if (m_grid[ID+6]==2 && m_grid[ID+0]==0){p_SetRot(0);p_DrawImg(2,offx,offy,06);p_SetRot(0);}
			if (m_grid[ID+6]==3 && m_grid[ID+0]==0){p_SetRot(180);p_DrawImg(2,offx,offy,06);p_SetRot(0);}
			if (m_grid[ID+6]==4 && m_grid[ID+0]==0){p_SetRot(-90);p_DrawImg(2,offx,offy,06);p_SetRot(0);}
			if (m_grid[ID+6]==5 && m_grid[ID+0]==0){p_SetRot(90);p_DrawImg(2,offx,offy,06);p_SetRot(0);}
			
			if(m_grid[ID+7]>0){p_DrawImg(4,offx,offy,m_grid[ID+7]-1);}
			
			//Draw Pills
			m_s=(int)(m_grid[ID+8]-1);
			if(m_grid[ID+9]>0 && m_s==0 && m_NightVision==1){m_s=1;}
			if(m_grid[ID+8]>0){p_DrawImg(2,offx,2+offy-bb_math.g_Abs2((float)Math.cos(((m_y*12)+(m_x*07)+(m_GameTick*4))*bb_std_lang.D2R)*6),m_s);}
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
		if (m_LevFin!=0){m_f=0;}
		for(m_n=0;m_n<=50;m_n++){
		if (m_obj[m_n*10+0]>0){
			
			ID=m_n*10;
			dx=((m_obj[ID+1]+m_obj[ID+3])*fz)-m_scrx;
			dy=((m_obj[ID+2]+m_obj[ID+4])*fz)-m_scry;
			m_obj[ID+8]+=bb_random.g_Rnd2(0.1f,0.2f);
			// Types 1 to 4 cycle through 3 animation frames.
			if (m_obj[ID+0]>0 && m_obj[ID+0]<5){m_obj[ID+8]=m_obj[ID+8]%3;}
			//Movement
			if (m_Paused==0 && m_EndofGame==0 && m_LevStart==0 && m_LevFin==0){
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
			// Only objects strictly inside the border choose routes, and only once their slide
			// offsets reach 0.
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
			if ((m_obj[ID+05]==1||m_obj[ID+5]==3)&&m_obj[ID+0]==1){m_obj[ID+5]+=m_p;m_c=0;}
			if ((m_obj[ID+05]==2||m_obj[ID+5]==4)&&m_obj[ID+0]==2){m_obj[ID+5]+=m_p;m_c=0;}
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
			if (m_obj[ID+0]==2){p_DrawImg(3,dx,dy,4+m_obj[ID+8]);}
			if (m_obj[ID+0]==3){p_DrawImg(3,dx,dy,8+m_obj[ID+8]);}
			if (m_obj[ID+0]==4){p_DrawImg(3,dx,dy,12+m_obj[ID+8]);}
			
		}}
		
		//Player Movement
		if (bb_math.g_Abs2(m_plr[3])<0.3f && (bb_math.g_Abs2(m_plr[4])<0.3f) && m_plr[1]>-1 && m_plr[2]>-1 && (m_plr[1]<m_LevLong+1) && (m_plr[2]<33) && m_Paused==0 && m_EndofGame==0 && m_LevStart==0 && m_LevFin==0){
			ID=(int)(((m_plr[1]*50)+m_plr[2])*10);
			// Standing on a hole or on a raised moving floor is fatal.
			if (m_grid[ID]==2){m_LevFin=-1;}
			if (m_grid[ID+6]==1 && m_grid[ID+5]==1){m_LevFin=-1;}
			//Trapped on all sides
			if (p_isSolid((int)(m_plr[1]-1),(int)(m_plr[2]),4)!=0){if (p_isSolid((int)(m_plr[1]+1),(int)(m_plr[2]),2)!=0){if (p_isSolid((int)(m_plr[1]),(int)(m_plr[2]-1),1)!=0){if (p_isSolid((int)(m_plr[1]),(int)(m_plr[2]+1),3)!=0 && m_LevFin==0){m_LevFin=-1;}}}}
			//Eat
			if (m_grid[ID+8]==1){m_plr[25]=(m_plr[25]+1)%2;if(m_plr[25]==0){p_PlaySFX(4,1,0.5f,0); }if(m_plr[25]==1){p_PlaySFX(5,1,0.5f,0);}m_Set[1]+=1;
			
			for(m_n=0;m_n<=4;m_n++){p_ThrowParticle(m_plr[8],m_plr[9],2,3,-3717,-3717);}
			m_grid[ID+8]=0;m_Score=(int)(m_Score+(m_plr[79]+1));}
		}
		
		m_plr[15]=0;
		m_plr[16]=0;
		// In world 3 the wanted direction defaults to the current one, so the player keeps going
		// without input.
		if (m_WorldImg==3){m_plr[16]=m_plr[17];}
		
		// Later checks overwrite earlier ones. When moving vertically or standing still a
		// horizontal input wins, and when moving sideways a vertical one wins, so a diagonal input
		// turns rather than continues.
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
			m_plr[7]=0;
			// The position jumps to the next cell at once and the offset of plus or minus 1 slides
			// back to 0. p_Cave gets the cell being left.
			if(m_plr[16]==1 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]-1),1)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[4]=1;m_plr[2]-=1;m_plr[5]=-90;m_plr[17]=1;}
			if(m_plr[16]==3 && p_isSolid((int)(m_plr[1]),(int)(m_plr[2]+1),3)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[4]=-1;m_plr[2]+=1;m_plr[5]=90;m_plr[17]=3;}
			if(m_plr[16]==4 && p_isSolid((int)(m_plr[1]-1),(int)(m_plr[2]),4)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[3]=1;m_plr[1]-=1;m_plr[5]=180;m_plr[17]=4;}
			if(m_plr[16]==2 && p_isSolid((int)(m_plr[1]+1),(int)(m_plr[2]),2)==0 && m_plr[4]==0 && m_plr[3]==0){p_Cave((int)m_plr[1],(int)m_plr[2]);m_plr[3]=-1;m_plr[1]+=1;m_plr[5]=0;m_plr[17]=2;}
		}
		
		// At 0.1 per frame a one-tile step takes 10 frames.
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
		// Facing left mirrors the sprite instead of rotating it 180, so it stays upright.
		if (m_plr[5]==180){p_SetRot(0);p_SetSize(-1,1);}
		// The walk frame toggles every 6 frames of movement.
		m_s=(int)(m_plr[7]/6%2);
		
		if (m_LevFin>0){p_enTrail();}
		if (m_LevFin>0 && m_LevFin<80){for(m_n=0;m_n<=5;m_n++){p_ThrowParticle(m_plr[8]+bb_random.g_Rnd2(-16,16),m_plr[9]+bb_random.g_Rnd2(-16,16),1,5,0,-3717);}}
		// After death m_LevFin counts down from -1 each frame. Particles go out at -m_LevFin*6
		// degrees and the opposite angle.
		if (m_LevFin<0){p_enTrail();if(m_LevFin>-80){p_ThrowParticle(m_plr[8],m_plr[9],1,3,-m_LevFin*6,+6);p_ThrowParticle(m_plr[8],m_plr[9],1,3,-m_LevFin*6+180,+6);}m_LevFin-=1;
		if (m_LevFin==-5){p_PlaySFX(3,1,1,0);}}
		ty=m_plr[9]-m_scry;
		
		
		// The player rises quadratically. For example, m_LevFin=20 lifts it 20 px.
		if (m_LevFin>0){ty-=m_LevFin*m_LevFin*0.05f;}
		
		
		if (m_LevFin>-1){p_DrawImg(1,m_plr[8]-m_scrx,m_f+ty,m_s);}
		// Integer division turns the sprite 90 degrees every 5 frames. The frame reaches 12, and
		// the sprite is hidden, once |m_LevFin| reaches 96.
		if (m_LevFin<0){p_SetRot(m_LevFin/5*90);m_s=(bb_math.g_Abs(m_LevFin)/12)+4;if (m_s<12){p_DrawImg(1,m_plr[8]-m_scrx,ty,m_s);}}
		
		// Four friends sit at 80+n*5, with +2 as the active flag. When off screen they are clamped
		// to the edge as smaller pointers. Picking one up copies its cell into follower slot
		// 60+(count-1)*5.
		for(m_n=0;m_n<=3;m_n++){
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
			if (m_n<m_plr[79]){
				// Each follower lags 7 more trail entries than the last: entries 43, 36, 29 and
				// 22, five floats each. They ease 1/8 of the gap per frame.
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
		ty=(m_plr[99])*fz-m_scry;
		p_ResetDraw();
		p_SetSize(1,-3717);
		p_Alpha(1);
		m_d=1;
		// m_d=0 when the flag is clamped to the edge, so home can only be entered while it is on
		// screen.
		if (tx<16){tx=16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (tx>bb_.g_jscrw-16){tx=bb_.g_jscrw-16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (ty<16){ty=16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (ty>bb_.g_jscrh-16){ty=bb_.g_jscrh-16;p_SetSize(0.7f,-3717);p_Alpha(0.75f);m_d=0;}
		if (m_plr[79]<4 && m_d==0){p_SetSize(0.5f,-3717);p_Alpha(0.5f);}
		if (m_plr[79]<4 && m_d==1){p_Alpha(0.8f);}
		p_DrawImg(2,tx,ty,4);
		if (bb_math.g_Abs2(tx-(m_plr[8]-m_scrx))<16 && bb_math.g_Abs2(ty-(m_plr[9]-m_scry))<16 && m_d==1){
			// Home needs all 4 friends, and in style 2 no pills left as well.
			m_c=1;if (m_LevStyle==2){if (m_plr[24]>0){m_c=0;}}
			if (m_plr[79]==4){if (m_LevFin<1 && m_c==1){m_LevFin=1;
			p_PlaySFX(2,1,1,0);
			}}
		}
		
		//Check Level Progress
		m_q=0;if (m_GameType==1 || m_GameType==5 || m_GameType==9){m_q=1;}//Game types that show a dialog
		if (m_LevFin<=-120){
			// This holds the counter at -121 so the dialog is redrawn every frame.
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
				int z=0,zz=0,zy=0;
				if (p_MouseIn_Centered(m_x-96,m_y+112,64,64)!=0 && m_mdAll>0){z=1;}
				if (m_Lives<1){p_SetCol(255,180,80,-3717);
				p_Text(m_x+96,m_y+80," Help ",1,1);
				p_Text(m_x+96,m_y+112,"     > ",1,1);}
				if (p_MouseIn_Centered(m_x+96,m_y+112,64,64)!=0 && m_mdAll>0){zz=1;}
				p_SetCol(255,255,255,-3717);
				p_Text(m_x,m_y-80,"Menu ",1,1);
				p_SetRot(90);
				p_Text(m_x,m_y-118,"  <  ",1,1);p_SetRot(0);
				if (p_MouseIn_Centered(m_x,m_y-80,64,64)!=0 && m_mdAll>0){zy=1;}
				m_J_Font=90;
				p_SetSize(2,-3717);
				// m_kdis and m_mdis latch, so one press acts only once.
				if ((z==1 || p_PlayKey(3,1,00)!=0 || p_PlayKey(12,1,00)!=0)&& m_kdis==0 && m_mdis==0){m_NightVision=0;m_Lives-=1;m_Score=0;p_GetLevel();m_kdis=1;m_mdis=1;}
				// Help is offered only with no lives left, and restarts with night vision on.
				if ((zz==1 || p_PlayKey(5,1,00)!=0 || p_PlayKey(10,1,00)!=0 || p_PlayKey(11,1,00)!=0) && m_Lives<1 && m_kdis==0 && m_mdis==0){m_Lives-=1;m_Score=0;p_GetLevel();m_NightVision=1;m_kdis=1;m_mdis=1;}
				// For example, level 23 gives page 2, pick 3 and a y aim of 128-216=-88.
				if ((zy==1 ||p_PlayKey(0,1,00)!=0 || p_PlayKey(13,1,00)!=0) && m_kdis==0 && m_mdis==0){m_QuestPage=m_Level/10;m_NightVision=0;m_QuestPick=m_Level%10;m_QuestYAim=128-(m_QuestPick*72);m_QuestUpdate=0;m_GameMode=1;m_kdis=1;m_mdis=1;}
			}
		}
		
		//Swap Level down here
		m_q=0;if (m_GameType==1 || m_GameType==5 || m_GameType==9){m_q=1;}
		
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
				int z=0,zz=0,zy=0;
				if (p_MouseIn_Centered(m_x-96,m_y+112,64,64)!=0 && m_mdAll>0){z=1;}
				if (m_Level<999){p_SetCol(80,255,80,-3717);
				p_Text(m_x+96,m_y+80," Next ",1,1);
				p_Text(m_x+96,m_y+112,"    > ",1,1);}
				if (p_MouseIn_Centered(m_x+96,m_y+112,64,64)!=0 && m_mdAll>0){zz=1;}
				p_SetCol(255,255,255,-3717);
				p_Text(m_x,m_y-80,"Menu ",1,1);
				p_SetRot(90);
				p_Text(m_x,m_y-118,"  <  ",1,1);p_SetRot(0);
				if (p_MouseIn_Centered(m_x,m_y-80,64,64)!=0 && m_mdAll>0){zy=1;}
				m_J_Font=90;
				p_SetSize(2,-3717);
				// Best scores are stored at mode*1000+level, and the 21000 entries fit modes 0 to
				// 20. The save happens only when the score is beaten, so once per result.
				if (m_Score>m_QuestSc[m_QuestMode*1000+ m_Level])	{m_QuestSc[m_QuestMode*1000+ m_Level]=m_Score;p_Save();}
				if ((z==1 || p_PlayKey(3,1,00)!=0 || p_PlayKey(12,1,00)!=0) && m_kdis==0 && m_mdis==0){m_NightVision=0;m_Lives-=1;m_Score=0;p_GetLevel();m_kdis=1;m_mdis=1;}
				if ((zz==1 || p_PlayKey(5,1,00)!=0 || p_PlayKey(10,1,00)!=0 || p_PlayKey(11,1,00)!=0) && m_kdis==0 && m_mdis==0 && m_Level<999){m_NightVision=0;m_Score=0;m_Level+=1;m_Lives=2;p_GetLevel();m_kdis=1;m_mdis=1;}
				// Past level 999 there is no next level, so Next returns to the menu.
				if ((zz==1 || p_PlayKey(5,1,00)!=0 || p_PlayKey(10,1,00)!=0 || p_PlayKey(11,1,00)!=0) && m_kdis==0 && m_mdis==0 && m_Level==999){m_QuestPage=m_Level/10;m_NightVision=0;m_QuestPick=m_Level%10;m_QuestYAim=128-(m_QuestPick*72);m_QuestUpdate=0;m_GameMode=1;m_kdis=1;m_mdis=1;}
				if ((zy==1 ||p_PlayKey(0,1,00)!=0 || p_PlayKey(13,1,00)!=0)&& m_kdis==0 && m_mdis==0){m_QuestPage=m_Level/10;m_NightVision=0;m_QuestPick=m_Level%10;m_QuestYAim=128-(m_QuestPick*72);m_QuestUpdate=0;m_GameMode=1;m_kdis=1;m_mdis=1;}
				}
			}	
		}
		
	//Level Label
		m_LabelY-=m_LabelYP;
		// The speed grows 0.2 per frame, so the label accelerates up. It is held at mid-screen
		// while tiles drop in.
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
		// The integer 1/6 step becomes 0 for gaps under 6, hence the snap. For example, 0 to 60
		// goes 10, 18, 25 and so on.
		if(bb_math.g_Abs(m_ShowScore-m_Score)<6){m_ShowScore=m_Score;}
		
		if (m_ScreenshotMode==0){
		p_ResetDraw();
		p_SetCol(100,255,100,0.8f);
		p_SetSize(2,-3717);
		if (m_LevStyle==1){p_Text(bb_.g_jscrw/2f,32,p_rstr(m_ShowScore,8,"0"),1,1);}
		if (m_LevStyle==2){p_Text(bb_.g_jscrw/2f,32,"Left : "+String.valueOf((int)(m_plr[24])),1,1);}
		
		
		p_SetSize(0.5f,-3717);
		p_SetCol(255,255,255,0.8f);
		for(m_n=1;m_n<=m_Lives;m_n++){p_DrawImg(2,bb_.g_jscrw/2f-((m_Lives+1)*8)+m_n*16,52,5);}
		
		if (m_Tutorial>0 && m_LevStart==0 && m_LevFin==0 && m_Paused==0 && m_EndofGame==0){
			if(m_Score<5){p_Speak("Welcome to","","Blockman Worlds",m_plr[8],m_plr[9]-(8*12));p_Speak("In this tutorial","simply follow","the larger pills.",m_plr[8],m_plr[9]+(8*12));}
			if(m_Score>05 &&(m_Score<15)){p_Speak("As you eat,","the floor collapses","behind you!",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>15 &&(m_Score<30)){p_Speak("Gather up your friends","","There are 4 in each level.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>29 &&(m_Score<50)){p_Speak("Your home is closed","until you've collected","all of your friends.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>70 &&(m_Score<170)){p_Speak("Follow the trail around","the maze to reach","your home.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>140 &&(m_Score<210)){p_Speak("The more friends you've","collected, the more","each pill is worth!",m_plr[8],m_plr[9]+(8*12));}
			if(m_Score>170 &&(m_Score<275)){p_Speak("After this tutorial,","there will be no obvious","path to follow.",m_plr[8],m_plr[9]-(8*12));}
			if(m_Score>210 &&(m_Score<300)){p_Speak("Try to find the best path","that earns you the most","points in each level.",m_plr[8],m_plr[9]+(8*12));}
		}
		}
		
		// 36000 is a multiple of 360, so the wrap never jumps the tick*4, *5 and *7 sine and
		// cosine angles.
		m_GameTick=(m_GameTick+1)%36000;
		
		if (m_LevFin==-6 || m_LevFin==+6){p_StopTune();}
		if (m_LevStart==0 && m_LevStarted==0){m_LevStarted=1;
			// For example, level 0 of game type 0 plays "tune04". The names run from tune01 to
			// tune06.
			p_PlayTune("tune0"+String.valueOf((m_Level+m_GameType+3)%6+1),0);
		}
		
		if (bb_.g_DebugMode==1){
		p_ResetDraw();
		p_Text(40,bb_.g_jscrh-40,String.valueOf(m_LevLong),0,0);}
		
		return 0;
	}
}
