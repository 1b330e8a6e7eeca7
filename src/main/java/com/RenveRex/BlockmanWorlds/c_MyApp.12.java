package com.RenveRex.BlockmanWorlds;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_SaveTop=0;
	int m_GameMode=0;
	c_JMPlayer m_MusicPlayer=new c_JMPlayer().m_JMPlayer_new();
	float m_J_AX_Level=0.0f;
	float m_J_AY_Level=0.0f;
	int m_J_Loader=0;
	int m_Paused=0;
	int m_n=0;
	int[] m_BadgeGet=new int[15];
	int[] m_BadgeTick=new int[15];
	int[] m_but=new int[20];
	int[] m_Set=new int[25];
	int m_w=0;
	int m_b=0;
	int m_fpsra=0;
	float m_scaleX=0.0f;
	float m_scaleY=0.0f;
	int m_a=0;
	int m_ScreenshotMode=0;
	int m_J_MusicPlaying=0;
	int m_lmsu=0;
	int m_fpsu=0;
	int m_fpsua=0;
	int m_mx=0;
	int m_mwx=0;
	int m_my=0;
	int m_mwy=0;
	int m_md=0;
	int m_mdAll=0;
	int m_mdAll2=0;
	int[] m_td=new int[10];
	int[] m_tx=new int[10];
	int[] m_ty=new int[10];
	int m_mdis=0;
	int m_mdel=0;
	int m_kdis=0;
	int m_CreditsOn=0;
	int m_OptionsOn=0;
	int m_BadgesOn=0;
	int m_x=0;
	int m_d=0;
	int m_f=0;
	int m_EndofGame=0;
	int m_CreditsIn=0;
	int m_e=0;
	int m_OptionsIn=0;
	int m_DPadX=0;
	int m_DPadY=0;
	float m_DPadZ=0.0f;
	float m_J_AX=0.0f;
	float m_J_AY=0.0f;
	float m_J_AXU=0.0f;
	float m_J_AYU=0.0f;
	/**
	 * Draws badge pop-ups for slots 0 to 12, where a tick of 0 marks a free slot. Ticks advance
	 * once per call, so the animation speed follows the update rate.
	 */
	public final int p_ShowBadges(){
		p_ResetDraw();
		this.m_w=160;
		this.m_b=0;
		while(this.m_b<=12){
			if(this.m_BadgeTick[this.m_b]>0){
				this.m_BadgeTick[this.m_b]=this.m_BadgeTick[this.m_b]+1;
				// slide in, hold, then slide back out
				this.m_x=-this.m_w+this.m_BadgeTick[this.m_b]*16;
				// With m_w 160 the box is fully in at tick 10 (-160+10*16=0). It starts leaving
				// after tick 230, is back at -160 by tick 240, and the slot frees after 241.
				if(this.m_BadgeTick[this.m_b]>240-this.m_w/16){
					this.m_x=-this.m_w+(240-this.m_BadgeTick[this.m_b])*16;
				}
				if(this.m_x>0){
					this.m_x=0;
				}
				if(this.m_BadgeTick[this.m_b]>240){
					this.m_BadgeTick[this.m_b]=0;
				}
				p_SetCol(0.0f,0.0f,80.0f,0.8f);
				// Slots stack upward from the bottom edge as 32 px boxes on a 34 px pitch, with
				// slot 0 at jscrh-34.
				p_Rect((float)(this.m_x),(float)(bb_.g_jscrh-(this.m_b+1)*34),160.0f,32.0f);
				p_SetCol(255.0f,255.0f,255.0f,1.0f);
				p_Text(this.m_x+16,(float)(bb_.g_jscrh-(this.m_b+1)*34)+4.0f,p_BadgeName(this.m_BadgeGet[this.m_b]),0.0f,0.0f);
				if(this.m_BadgeGet[this.m_b]<64){
					p_SetSize(0.5f,(float)(-3717));
					p_DrawImg(80,(float)(this.m_x+(this.m_w-16)),(float)(bb_.g_jscrh-(this.m_b+1)*34)+16.0f,(float)(this.m_BadgeGet[this.m_b]));
					p_SetSize(1.0f,(float)(-3717));
				}
			}
			this.m_b=this.m_b+1;
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate(){
		if(this.m_SaveTop>-1){
			p_SaveExtra();
		}
		if(bb_.g_isOuya==0){
			this.m_but[19]=bb_input.g_KeyHit(416);
		}
		if(bb_.g_isOuya==1){
			this.m_but[19]=((bb_input.g_JoyHit(14,0)>0)?1:0);
		}
		if(bb_input.g_KeyHit(112)!=0){
			bb_.g_DebugMode=1-bb_.g_DebugMode;
		}
		if(bb_input.g_KeyHit(113)!=0){
			this.m_ScreenshotMode=1-this.m_ScreenshotMode;
		}
		if(bb_input.g_KeyHit(122)!=0){
			p_FullscreenFlip();
		}
		if(bb_input.g_KeyHit(432)!=0){
			bb_std_lang.error("");
		}
		bb_asyncevent.g_UpdateAsyncEvents();
		if(bb_.g_HasMusicStream==1){
			if(this.m_Paused!=0 && this.m_J_MusicPlaying==1){
				bb_audio.g_PauseMusic();
			}
			if(this.m_Paused==0 && this.m_J_MusicPlaying==1){
				bb_audio.g_ResumeMusic();
			}
		}
		// This guard skips a zero-length frame, which would divide by zero; m_fpsu then keeps its
		// last value.
		if(bb_app.g_Millisecs()-this.m_lmsu>0){
			this.m_fpsu=1000/(bb_app.g_Millisecs()-this.m_lmsu);
		}
		// Integer running average weighting the old value 9 to 1, e.g. 60 and 30 gives (540+30)/10
		// = 57.
		this.m_fpsua=(this.m_fpsua*9+this.m_fpsu)/10;
		this.m_lmsu=bb_app.g_Millisecs();
		if(bb_.g_HasMusic==1){
			this.m_MusicPlayer.p_JM_Alive_U(this.m_Paused,(((this.m_Set[5]==1) || (this.m_Set[5]==3))?1:0));
		}
		this.m_mwx=this.m_mx;
		this.m_mwy=this.m_my;
		// vertical overscan, scaled by the device aspect ratio
		float t_o2=bb_.g_overscan*((float)bb_graphics.g_DeviceHeight()/bb_graphics.g_DeviceWidth());
		// Device to virtual coordinates: remove the overscan, then divide by the scale, e.g.
		// (116-16)/2 = 50.
		this.m_mx=(int)((bb_input.g_MouseX()-bb_.g_overscan)/this.m_scaleX);
		this.m_my=(int)((bb_input.g_MouseY()-t_o2)/this.m_scaleY);
		// m_md still holds last update's button state, since it is refreshed further down. A fresh
		// press makes the previous position equal the current one, so the first drag delta is
		// zero.
		if(this.m_md==0 && bb_input.g_MouseDown(0)!=0){
			this.m_mwx=this.m_mx;
			this.m_mwy=this.m_my;
		}
		this.m_mdAll=bb_input.g_MouseDown(0);
		this.m_mdAll2=bb_input.g_MouseHit(0);
		this.m_n=0;
		while(this.m_n<=9){
			// Every slot is reset each update, so fingers not down keep td 0 and -3717
			// coordinates. Any finger down also counts as a press in m_mdAll.
			this.m_td[this.m_n]=0;
			this.m_tx[this.m_n]=-3717;
			this.m_ty[this.m_n]=-3717;
			if(bb_input.g_TouchDown(this.m_n)!=0){
				this.m_td[this.m_n]=1;
				this.m_tx[this.m_n]=(int)((bb_input.g_TouchX(this.m_n)-bb_.g_overscan)/this.m_scaleX);
				this.m_ty[this.m_n]=(int)((bb_input.g_TouchY(this.m_n)-t_o2)/this.m_scaleY);
				this.m_mdAll=1;
			}
			this.m_n=this.m_n+1;
		}
		this.m_md=bb_input.g_MouseDown(0);
		if(this.m_mdAll==0){
			this.m_mdis=0;
		}
		if(this.m_mdel>0){
			this.m_mdel=this.m_mdel-1;
		}
		// The key lock clears only once none of these keys are held, so one press closes a box
		// once rather than on every frame.
		if((p_PlayKeyAll(0,1)==0) && (p_PlayKeyAll(3,1)==0) && (p_PlayKeyAll(5,1)==0) && (p_PlayKeyAll(8,1)==0) && (p_PlayKeyAll(10,1)==0) && (p_PlayKeyAll(11,1)==0) && (p_PlayKeyAll(12,1)==0) && (p_PlayKeyAll(13,1)==0) && (p_PlayKeyAll(14,1)==0) && (p_PlayKeyAll(15,1)==0) && (p_PlayKeyAll(16,1)==0) && (p_PlayKeyAll(17,1)==0) && (p_PlayKeyAll(99,1)==0)){
			this.m_kdis=0;
		}
		if(this.m_kdis==0 && this.m_mdis==0 && p_PlayKeyAll(99,1)!=0 && this.m_GameMode==1){
			if(this.m_CreditsOn==1 || this.m_OptionsOn==1 || this.m_BadgesOn==1){
				this.m_CreditsOn=0;
				this.m_BadgesOn=0;
				this.m_kdis=1;
				this.m_mdis=1;
			}
		}
		// An open options box locks keys and mouse every update, so the close check above never
		// fires while it is up.
		if(this.m_OptionsOn==1){
			this.m_kdis=1;
			this.m_mdis=1;
		}
		// While the loader runs, the mode dispatch and overlays are skipped.
		if(this.m_J_Loader==0){
			int t_mode=this.m_GameMode;
			if(t_mode==1){
				p_Menu();
			}else{
				if(t_mode==2){
					p_LoadMenu();
					p_PlaySFX(96,1.0f,1.0f,0.0f);
					// Mode 2 is a one-update step: the menu is loaded and the sound played, then
					// the menu runs from the next update.
					this.m_GameMode=1;
				}else{
					if(t_mode==4){
						p_OuyaQuit();
					}else{
						if(t_mode==5){
							p_WaitStart(0);
						}else{
							if(t_mode==10){
								p_Game();
								p_InGame();
							}else{
								if(t_mode==11){
									p_LoadGame();
								}
							}
						}
					}
				}
			}
			if(this.m_GameMode==10 && this.m_EndofGame>0){
				p_GameOver();
			}
			if(this.m_GameMode==1 || this.m_GameMode==2){
				p_GameOver();
			}
			if(this.m_GameMode==1 && (this.m_CreditsOn==1 || this.m_CreditsIn>0)){
				p_CreditBox();
			}
			if(this.m_CreditsOn==0 && this.m_CreditsIn>0){
				this.m_CreditsIn=this.m_CreditsIn-1;
			}
			// Slide counters run from 0 to 30, one step per update.
			if(this.m_CreditsOn==1 && this.m_CreditsIn<30){
				this.m_CreditsIn=this.m_CreditsIn+1;
			}
			if(this.m_GameMode==1 && this.m_BadgesOn==1){
				p_BadgesBox();
			}
			if(this.m_OptionsOn==1 || this.m_OptionsIn>0){
				p_OptionBox();
			}
			if(this.m_OptionsOn==0 && this.m_OptionsIn>0){
				this.m_OptionsIn=this.m_OptionsIn-1;
			}
			if(this.m_OptionsOn==1 && this.m_OptionsIn<30){
				this.m_OptionsIn=this.m_OptionsIn+1;
			}
		}
		if(this.m_J_Loader>0){
			p_Loader();
		}
		if(bb_.g_iCadeControls==1){
			// iCade sends one character on press (2) and another on release (0) per button
			do{
				// The loop drains every queued character this update and stops when GetChar
				// returns 0.
				this.m_a=bb_input.g_GetChar();
				if(this.m_a>0){
					String t_char=String.valueOf((char)(this.m_a));
					if(t_char.compareTo("W")==0 || t_char.compareTo("w")==0){
						this.m_but[0]=2;
					}else{
						if(t_char.compareTo("E")==0 || t_char.compareTo("e")==0){
							this.m_but[0]=0;
						}else{
							if(t_char.compareTo("X")==0 || t_char.compareTo("x")==0){
								this.m_but[8]=2;
							}else{
								if(t_char.compareTo("Z")==0 || t_char.compareTo("z")==0){
									this.m_but[8]=0;
								}else{
									if(t_char.compareTo("A")==0 || t_char.compareTo("a")==0){
										this.m_but[3]=2;
									}else{
										if(t_char.compareTo("Q")==0 || t_char.compareTo("q")==0){
											this.m_but[3]=0;
										}else{
											if(t_char.compareTo("D")==0 || t_char.compareTo("d")==0){
												this.m_but[5]=2;
											}else{
												if(t_char.compareTo("C")==0 || t_char.compareTo("c")==0){
													this.m_but[5]=0;
												}else{
													if(t_char.compareTo("Y")==0 || t_char.compareTo("y")==0){
														this.m_but[13]=2;
													}else{
														if(t_char.compareTo("T")==0 || t_char.compareTo("t")==0){
															this.m_but[13]=0;
														}else{
															if(t_char.compareTo("U")==0 || t_char.compareTo("u")==0){
																this.m_but[14]=2;
															}else{
																if(t_char.compareTo("F")==0 || t_char.compareTo("f")==0){
																	this.m_but[14]=0;
																}else{
																	if(t_char.compareTo("I")==0 || t_char.compareTo("i")==0){
																		this.m_but[15]=2;
																	}else{
																		if(t_char.compareTo("M")==0 || t_char.compareTo("m")==0){
																			this.m_but[15]=0;
																		}else{
																			if(t_char.compareTo("O")==0 || t_char.compareTo("o")==0){
																				this.m_but[16]=2;
																			}else{
																				if(t_char.compareTo("G")==0 || t_char.compareTo("g")==0){
																					this.m_but[16]=0;
																				}else{
																					if(t_char.compareTo("H")==0 || t_char.compareTo("h")==0){
																						this.m_but[10]=2;
																					}else{
																						if(t_char.compareTo("R")==0 || t_char.compareTo("r")==0){
																							this.m_but[10]=0;
																						}else{
																							if(t_char.compareTo("J")==0 || t_char.compareTo("j")==0){
																								this.m_but[11]=2;
																							}else{
																								if(t_char.compareTo("N")==0 || t_char.compareTo("n")==0){
																									this.m_but[11]=0;
																								}else{
																									if(t_char.compareTo("K")==0 || t_char.compareTo("k")==0){
																										this.m_but[12]=2;
																									}else{
																										if(t_char.compareTo("P")==0 || t_char.compareTo("p")==0){
																											this.m_but[12]=0;
																										}else{
																											if(t_char.compareTo("L")==0 || t_char.compareTo("l")==0){
																												this.m_but[17]=2;
																											}else{
																												if(t_char.compareTo("V")==0 || t_char.compareTo("v")==0){
																													this.m_but[17]=0;
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}while(!(this.m_a==0));
		}
		// Value 1 lasts one update. On-screen pad presses set it further down and are cleared here
		// on the next pass, while 2 from iCade stays until its release letter arrives. Index 19 is
		// left out because it is rewritten every update.
		this.m_n=0;
		while(this.m_n<=18){
			if(this.m_but[this.m_n]==1){
				this.m_but[this.m_n]=0;
			}
			this.m_n=this.m_n+1;
		}
		if(bb_.g_OnScreenControls==1 && this.m_GameMode>5 && bb_.g_iCadeControls==0){
			if(this.m_Set[15]==1){
				if(this.m_Set[10]<32){
					this.m_Set[10]=32;
				}
				// The saved pad centre is kept at least 32 px from each edge. m_Set[11] is
				// measured from the bottom, hence the flip below.
				if((float)(this.m_Set[10])>bb_.g_jscrw-32.0f){
					this.m_Set[10]=(int)(bb_.g_jscrw-32.0f);
				}
				if(this.m_Set[11]<32){
					this.m_Set[11]=32;
				}
				if((float)(this.m_Set[11])>bb_.g_jscrh-32.0f){
					this.m_Set[11]=(int)(bb_.g_jscrh-32.0f);
				}
				this.m_DPadX=this.m_Set[10];
				this.m_DPadY=(int)(bb_.g_jscrh-(float)(this.m_Set[11]));
				// m_Set[12] holds ten times the pad scale, e.g. 15 gives 1.5. The arrow buttons
				// sit 32 px times that scale from the centre.
				this.m_DPadZ=(float)(this.m_Set[12])/10.0f;
				p_ResetDraw();
				p_SetCol(255.0f,255.0f,255.0f,0.6f);
				p_SetSize(this.m_DPadZ,(float)(-3717));
				if(p_Button(94,(float)(this.m_DPadX)-32.0f*this.m_DPadZ,(float)(this.m_DPadY),4)!=0 && this.m_Paused==0){
					this.m_but[3]=1;
				}
				if(p_Button(94,(float)(this.m_DPadX),(float)(this.m_DPadY)-32.0f*this.m_DPadZ,1)!=0 && this.m_Paused==0){
					this.m_but[0]=1;
				}
				if(p_Button(94,(float)(this.m_DPadX),(float)(this.m_DPadY)+32.0f*this.m_DPadZ,9)!=0 && this.m_Paused==0){
					this.m_but[8]=1;
				}
				if(p_Button(94,(float)(this.m_DPadX)+32.0f*this.m_DPadZ,(float)(this.m_DPadY),6)!=0 && this.m_Paused==0){
					this.m_but[5]=1;
				}
				p_DrawImg(94,(float)(this.m_DPadX),(float)(this.m_DPadY),5.0f);
				if(this.m_Paused>0){
					// while paused the pad can be dragged to a new place and resized
					p_SetSize(3.0f,(float)(-3717));
					// Dragging follows a single finger only; a second touch blocks the move.
					if(p_Button0(94,(float)(this.m_DPadX),(float)(this.m_DPadY),0)!=0 && this.m_td[1]==0){
						this.m_Set[10]=this.m_tx[0];
						this.m_Set[11]=(int)(bb_.g_jscrh-(float)(this.m_ty[0]));
					}
					if(this.m_td[1]==0){
						this.m_e=0;
						this.m_f=0;
					}
					if((this.m_td[0])!=0 && (this.m_td[1])!=0 && (this.m_td[0])==0){
						this.m_d=this.m_tx[0]-this.m_tx[1];
						if(this.m_tx[1]<this.m_tx[0]){
							this.m_d=this.m_tx[1]-this.m_tx[0];
						}
						this.m_d=this.m_d/16;
						if(this.m_e==1){
							this.m_Set[12]=this.m_Set[12]-(this.m_d-this.m_f);
						}
						this.m_f=this.m_d;
						this.m_e=1;
					}
				}
			}
		}
		if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
			p_ResetDraw();
			p_SetSize(1.5f,(float)(-3717));
			p_SetCol(255.0f,255.0f,255.0f,0.8f);
			// Tilt is taken relative to the calibrated resting level.
			this.m_J_AX=-(this.m_J_AX_Level-bb_input.g_AccelX());
			this.m_J_AY=-(this.m_J_AY_Level-bb_input.g_AccelY());
			// Each update closes a quarter of the gap to the new reading. The snap below stops it
			// creeping forever once it is within 0.005.
			this.m_J_AXU=this.m_J_AXU-(this.m_J_AXU-this.m_J_AX)/4.0f;
			this.m_J_AYU=this.m_J_AYU-(this.m_J_AYU-this.m_J_AY)/4.0f;
			if(bb_math.g_Abs2(this.m_J_AXU-this.m_J_AX)<0.005f){
				this.m_J_AXU=this.m_J_AX;
			}
			if(bb_math.g_Abs2(this.m_J_AYU-this.m_J_AY)<0.005f){
				this.m_J_AYU=this.m_J_AY;
			}
			// recalibrate the resting tilt
			if(p_Button(97,24.0f,bb_.g_jscrh-24.0f,7)!=0){
				this.m_J_AX_Level=bb_input.g_AccelX();
				this.m_J_AY_Level=bb_input.g_AccelY();
			}
			p_SetCol(100.0f,255.0f,100.0f,0.6f);
			p_SetSize(1.0f,(float)(-3717));
			// The indicator dot moves 20 px per unit of smoothed tilt around the calibrate button.
			p_Oval(24.0f+this.m_J_AXU*20.0f,bb_.g_jscrh-24.0f+this.m_J_AYU*20.0f,4.0f,4.0f);
		}
		// iCade input has no tilt, so the tilt values are zeroed each update.
		if(bb_.g_iCadeControls==1){
			this.m_J_AX=0.0f;
			this.m_J_AXU=0.0f;
			this.m_J_AY=0.0f;
			this.m_J_AYU=0.0f;
		}
		if(bb_.g_DebugMode==1 && this.m_GameMode!=5){
			p_ResetDraw();
			if(bb_.g_AccelerometerControls==1 && bb_.g_iCadeControls==0){
				// The text is raised to mid-height when the tilt button occupies the bottom-left
				// corner.
				p_Text(16.0f,0.5f*bb_.g_jscrh,String.valueOf(this.m_fpsra)+":"+String.valueOf(this.m_scaleX)+","+String.valueOf(this.m_scaleY),0.0f,0.0f);
			}
			if(bb_.g_AccelerometerControls==0 || bb_.g_iCadeControls==1){
				p_Text(16.0f,bb_.g_jscrh-16.0f,String.valueOf(this.m_fpsra)+":"+String.valueOf(this.m_scaleX)+","+String.valueOf(this.m_scaleY),0.0f,0.0f);
			}
		}
		// Badges are drawn last so the pop-ups sit above everything else this frame.
		p_ShowBadges();
		return 0;
	}
}
