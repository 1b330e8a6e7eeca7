/*
 * Every hook returns 0 and does nothing, so a subclass overrides only what it needs; m_App_new
 * returns this so that construction can chain.
 */
package com.RenveRex.BlockmanWorlds;

// The application base class: the loop in BlockmanWorldsActivity calls these, c_MyApp overrides them.
class c_App{
	public final c_App m_App_new(){
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
}
