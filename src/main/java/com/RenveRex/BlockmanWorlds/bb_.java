/*
 * Process-wide settings and screen figures shared by the game and the runtime helpers; they keep
 * their values for the life of the process, which is why GameTest resets them before each test.
 */
package com.RenveRex.BlockmanWorlds;

// The game's globals.
class bb_{
	static int g_DebugMode=0;
	// Set by BlockmanWorldsActivity when it starts: 1 on an OUYA console.
	static int g_isOuya;
	static int g_HasMusic=0;
	static int g_HasMusicStream=1;
	static int g_iCadeControls=0;
	static int g_OnScreenControls=0;
	static int g_AccelerometerControls=0;
	static float g_overscan=0;
	// The virtual screen that p_OnRender works out each frame, and the base it is scaled from.
	static float g_jscrw;
	static float g_jscrh;
	static float g_rawscrw;
	static float g_rawscrh;
	// Credit lines; p_CreditBox never shows the last entry.
	static String[] g_CreditText={"Blockman Worlds","A game by","RenveRex","","Thanks for playing!",""};
}
