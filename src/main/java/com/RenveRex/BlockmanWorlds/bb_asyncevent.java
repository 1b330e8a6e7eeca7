/*
 * A stub event pump that the game may call each update; it does no work.
 */
package com.RenveRex.BlockmanWorlds;

class bb_asyncevent{
	// Nothing in this program starts asynchronous work, so there are no events to pump.
	static int g_UpdateAsyncEvents(){
		return 0;
	}
}
