package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_GameMode=0;
	int[] m_imgd=new int[300];
	int m_J_Font=0;
	int m_GameType=0;
	int m_MenuIn=0;
	int m_n=0;
	int[] m_High=new int[1200];
	int m_c=0;
	int m_b=0;
	int m_g=0;
	int m_t=0;
	
	int[] m_QuestSc=new int[21000];
	int m_Orientation=0;
	int m_a=0;
	int m_m=0;
	int m_my=0;
	int m_mwy=0;
	int m_mdAll=0;
	int m_mdis=0;
	 //mouse down
	int m_kdis=0;	  //key down
	int m_CreditsOn=0;
	int m_OptionsOn=0;
	int m_BadgesOn=0;
	float m_J_Scale_Y=0;
	int m_QuestOn=0;
	float m_BarWide=0.0F;



	public final int p_Menu(){
		int 			t_OpenGames=1;
		int				t_Scoreboard=1;

		if(m_QuestSc[4]>0){t_OpenGames=4;}
		if(m_QuestSc[9]>0){t_OpenGames=5;}
		// Later checks overwrite earlier ones, so the highest unlock reached sets t_OpenGames.
		// That is the number of selectable rows, from 1 to 12.
		if(m_QuestSc[24]>0 || m_QuestSc[4004]>0){t_OpenGames=8;}
		if(m_QuestSc[49]>0 || m_QuestSc[4009]>0){t_OpenGames=9;}
		if(m_QuestSc[99]>0 || m_QuestSc[4024]>0 || m_QuestSc[8004]>0){t_OpenGames=12;}

		p_CLS2D(0.0F,0.0F,80.0F,1.0F);
		
		// The cast truncates toward zero, so a negative m_MenuIn moves one step per frame toward
		// 0. For example, -5 plus 0.25 gives -4.75, which becomes -4.
		if(m_MenuIn<0 && (m_QuestOn==0 || m_QuestOn==2) ){m_MenuIn=(int)(m_MenuIn+0.25F);}
		if(m_MenuIn>-1 && m_QuestOn==2){m_QuestOn=0; }
		if(m_MenuIn>-32 && m_QuestOn==1){m_MenuIn+=-1;}
		m_BarWide=140.0F;

		// Key 99 quits only when the quest box is closed. When the box is open it closes the box
		// instead, and on Ouya it switches to GameMode 4.
		if(m_kdis==0 && m_mdis==0 && p_PlayKeyAll(99,1)!=0 && bb_.g_isOuya==0 && m_QuestOn==0){bb_std_lang.error("");}//quit
		if(m_kdis==0 && m_mdis==0 && p_PlayKeyAll(99,1)!=0 && bb_.g_isOuya==0 && m_QuestOn==1){m_kdis=1; m_mdis=1; m_QuestOn=0;}//close the quest box
		if(m_kdis==0 && m_mdis==0 && (p_PlayKeyAll(99,1)!=0 || bb_input.g_KeyDown(27)!=0) && bb_.g_isOuya==1){m_GameMode=4; m_kdis=1; m_mdis=1;}
		
		p_ResetDraw();
		
		p_SetCol(160.0F,160.0F,0.0F,1.0F);
		p_Rect(bb_.g_jscrw-m_BarWide-m_MenuIn*(float)4,0.0F,m_BarWide,bb_.g_jscrh);
		p_SetCol(160.0F,80.0F,0.0F,1.0F);
		p_Rect(m_MenuIn*(float)8+(float)0,0.0F,m_BarWide*(float)2,bb_.g_jscrh);
		p_ResetDraw();

		//draw logo
		p_DrawImg(98,bb_.g_jscrw*0.5F,bb_.g_jscrh*0.2F+m_MenuIn*12,0.0F);

		p_SetCol(255.0F,255.0F,255.0F,0.75F);
		p_SetSize(1.0F,-3717);

		//set correct menu select if outside limits 
		if(m_MenuSelect<1 || m_MenuSelect>t_OpenGames){m_MenuSelect=1;}
		
		m_g=42;
		
		if(m_MenuSelect<25){m_GameType=m_MenuSelect;}
		
		if(m_mdAll==0){m_MenuPush=0.0F;}

		m_MenuScrollAim+=m_MenuAccel;
		// Each frame the scroll closes 1/8 of the remaining gap to its target.
		m_MenuScroll-=(m_MenuScroll-m_MenuScrollAim)/8.0F;
		// The flick momentum keeps 20% per frame and is zeroed once it drops below 3.
		if(m_MenuAccel!=0.0F){m_MenuAccel*=0.2F;}
		if(bb_math.g_Abs2(m_MenuAccel)<3.0F){m_MenuAccel=0.0F;}

		m_MenuOrientation=1-m_Orientation;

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
				if(m_n==1){
					// These two checks keep the first and last open rows between 45% and 75% of
					// the screen height.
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
				// The Quest rows are 1, 5 and 9. Selecting one hides the score tables and routes
				// Start to p_GotoQuest instead of GameMode 11.
				if(m_MenuSelect==1 || m_MenuSelect==5 || m_MenuSelect==9){t_Scoreboard=0;}
				m_a=0;
				int t_12 = m_n;
					switch(t_12){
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
				// The first tap on a row only selects it. A tap on the row that is already
				// selected starts it, as in the block below.
				if((m_a)!=0 && m_mdis==0 && m_kdis==0 && m_MenuSelect!=m_n){
																			m_MenuSelect=m_n;
																			// This centres the tapped row. For example, row 3
																			// gives a target of -(2*42) = -84.
																			m_MenuScrollAim=0-(m_n-1)*m_g;
																			m_MenuAccel=0.0F;m_MenuPush=0.0F;
																			m_MenuFocus=m_n;
																			m_mdis=1; m_kdis=1;
						 													p_PlaySFX(99,1.0F,1.0F,0.0F);
				 }
				if(m_MenuSelect==m_n){
					if(m_n<t_OpenGames+1){
						// m_b makes sure the Start button is drawn only once per frame.
						if(m_b==0){
							m_b+=1;
					
							p_SetSize(3.0F,2.5F);
							p_SetCol(100.0F,255.0F,100.0F,0.3F);
							m_a+=p_Button(97,	bb_.g_jscrw-70.0F,bb_.g_jscrh-048.0F - m_MenuIn*4,	3);

							p_SetSize(2.0F,-3717);
							p_SetCol(255.0F,255.0F,255.0F,0.75F);
							p_Text(bb_.g_jscrw-70.0F,bb_.g_jscrh-048.0F - m_MenuIn*4,"Start",1.0F,1.0F);
							p_SetSize(1.0F,-3717);
							p_SetCol(255.0F,255.0F,255.0F,1.0F);
						}
					}
				}	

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
						// The row just past the last open entry, the "Play more" row, opens the
						// options.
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
			if((p_PlayKeyAll(0,1)!=0 ||  p_PlayKeyAll(3,1)!=0) && m_MenuSelect>1 && m_kdis==0 && m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0){
															m_kdis=1; m_MenuSelect+=-1;
															m_MenuFocus=m_MenuSelect;
															p_PlaySFX(99,1.0F,1.0F,0.0F);
															// m_g still holds the row spacing of 42 here,
															// because the table offset is only set later.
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
		// m_t must be at least 1, or the integer division below throws. For example, with jscrh
		// 480 and a font height of 20: m_s is 480-90-240=150, so 150/20 gives 7 rows.
		m_t=(int)(((float)(m_imgd[m_J_Font*3+1]))*m_J_Scale_Y);//height of the selected font
		m_s=(int)(bb_.g_jscrh-90.0F-bb_.g_jscrh/(float)(2));//available y
		m_l= (int)(float)(Math.floor((float)(m_s/m_t)));
		if(m_l<1){m_l=1;}//make sure a minimum of 1
		if(m_l>10){m_l=10;}//make sure a maximum of 10
			
		String t_ftxto="Top "+String.valueOf(m_l);
		
		if(m_l==1){t_ftxto="Highscore";}
		m_m=0;
		while(m_m<=m_l-1){
			// The separator is the two characters backslash and n, not a Java newline character.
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
			p_Text(bb_.g_jscrw-m_BarWide-m_MenuIn*4+20.0F,bb_.g_jscrh/(float)(2)+20.0F,t_ftxto,0.0F,0.0F);
		}
		if(m_QuestOn==1 || m_QuestOn==2){p_QuestBox();}
		
		// A drag sets m_mdis to 2. This keeps the drag running, because only m_mdis==1 stops it,
		// but clicks are blocked until m_mdis returns to 0.
		if(m_mdis!=1 && m_CreditsOn==0 && m_OptionsOn==0 && m_BadgesOn==0 && m_mdAll>0	){
				// The push is 1.5 times the vertical mouse movement. Movements within ±2 are
				// ignored as jitter.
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
	
	int m_u=0;
	int m_Score=0;
	/**
	 * This inserts m_Score into the top 10 for the current game type. The score must be strictly
	 * greater than an entry, so ties rank below existing scores. A score that beats none leaves
	 * the table unchanged.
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
						// Shifting from the bottom up drops the old 10th entry and avoids
						// overwriting rows before they are copied.
						while(m_n>=m_u+1){
								m_High[m_g+m_n]=	m_High[m_g+(m_n-1)];
								m_n	=m_n-1;
						}
					m_High[m_g+m_u]=m_Score;
				}

			// Scores are not posted for the Quest types 1, 5 and 9.
			if(m_GameType!=1 && m_GameType!=5 && m_GameType!=9){p_GC_PostScore(m_GameType,m_High[m_g]);}

				p_GC_Badges();
				

		   //last scores
			m_g+=240;			
				//shuffle down 1 ranking
		m_n=9;	
		// The last-scores list always shifts, so the newest score is kept at index 0.
		while(m_n>=1){
				m_High[m_g+m_n]=	m_High[m_g+ (m_n-1)  ];
				m_n=m_n-1;
		}
					
			m_High[m_g]=m_Score;

		p_Save();
		return 0;
	}

	int m_MenuSelect=0;
	float m_MenuPush=0.0F;
	float m_MenuScrollAim=0.0F;
	float m_MenuAccel=0.0F;
	float m_MenuScroll=0.0F;
	int m_MenuOrientation=0;
	int m_y=0;
	int m_x=0;
	int m_j=0;
	int m_k=0;
	int m_d=0;
	int m_s=0;
	int m_MenuFocus=0;
	int m_OptionsSelect=0;
	int m_l=0;
	
	public final int p_OuyaQuit(){
		p_CLS2D(180.0F,180.0F,180.0F,-1.0F);
		p_SetSize(3.0F,-3717);
		p_DrawImg(91,(float)(bb_.g_jscrw)/(float)(2),(float)(bb_.g_jscrh)/(float)(2),0.0F);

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
			// Key 10 returns to GameMode 1. Keys 11, 12 and 99 end the program.
			if(p_PlayKeyAll(10,1)!=0){m_GameMode=1;m_kdis=1;m_mdis=1;}
			if(p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(99,1)!=0	){bb_std_lang.error("");}
		}
		return 0;
	}
}
