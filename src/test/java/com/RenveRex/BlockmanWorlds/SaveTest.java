/*
 * Round-trips the game's state through the stored string. A test sets fields, suspends so the save
 * runs, restarts the activity and reads the fields back. saved() gives the stored fields split on
 * "|", so a test can edit one field and write the string back with bb_app.g_SaveState before
 * restarting.
 */
package com.RenveRex.BlockmanWorlds;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

// The save format: one "|"-separated string, each block followed by its checksum.
public class SaveTest extends GameTest{
	// Suspending saves; the save is written over the next 100 updates.
	void saveAndRestart(){
		controller.pause();
		frames(100);
		// Stopping and destroying ends the activity, so startToMenu builds a new one that has to
		// load from the save.
		controller.stop().destroy();
		startToMenu();
	}

	@Test
	public void settingsBadgesHighScoresAndQuestScoresComeBackAfterARestart(){
		startToMenu();
		game.m_Set[5]=3;
		game.m_Badge[63]=true;
		game.m_High[12]=500;
		game.m_High[252]=300;
		game.m_QuestSc[4007]=77;
		saveAndRestart();
		assertEquals(3,game.m_Set[5]);
		assertTrue(game.m_Badge[63]);
		// Badge 62 was never set, which checks that setting one bit leaves its neighbour alone.
		assertFalse(game.m_Badge[62]);
		assertEquals(500,game.m_High[12]);
		assertEquals(300,game.m_High[252]);
		assertEquals(77,game.m_QuestSc[4007]);
	}

	@Test
	public void aBlockWhoseChecksumDoesNotMatchIsResetAndTheOthersAreKept(){
		startToMenu();
		game.m_Set[5]=3;
		game.m_High[12]=500;
		game.m_High[22]=400;
		game.m_QuestSc[7]=9;
		saveAndRestart();
		String[] fields=saved();
		// High[12] is the third pair of the second table
		assertEquals("500",fields[26+9+21+4]);
		// Changing 500 to 501 breaks only this table's checksum: on load High[12] resets to 0,
		// while High[22], the settings and the quest scores still load.
		fields[26+9+21+4]="501";
		bb_app.g_SaveState(String.join("|",fields));
		controller.pause().stop().destroy();
		startToMenu();
		assertEquals(0,game.m_High[12]);
		assertEquals(400,game.m_High[22]);
		assertEquals(3,game.m_Set[5]);
		assertEquals(9,game.m_QuestSc[7]);
	}

	@Test
	public void checksumsWeighTheirFieldsAndAShortSaveLoadsWhatItHas(){
		startToMenu();
		game.m_Set[3]=7;
		game.m_Set[24]=2;
		game.m_Badge[31]=true;
		// p_Save followed by 100 calls to p_SaveExtra finishes the save here, without running
		// updates.
		game.p_Save();
		for(int i=0;i<100;i++){
			game.p_SaveExtra();
		}
		String[] fields=saved();
		// each setting weighed by its index
		int sum=0;
		for(int n=0;n<=24;n++){
			sum+=game.m_Set[n]*n;
		}
		assertEquals(String.valueOf(sum),fields[25]);
		// badge 31 is the sign bit of the first word
		assertEquals(String.valueOf(Integer.MIN_VALUE),fields[26]);
		// fields[34], the badge block's checksum, also comes to MIN_VALUE when only this word is
		// set.
		assertEquals(String.valueOf(Integer.MIN_VALUE),fields[34]);
		// With only the 26 settings fields stored, the settings load, and badge 31 stays false
		// because its block is missing.
		bb_app.g_SaveState(String.join("|",Arrays.copyOf(fields,26)));
		game.m_Set[3]=0;
		game.m_Badge[31]=false;
		game.p_Load();
		assertEquals(7,game.m_Set[3]);
		assertFalse(game.m_Badge[31]);
		// 25 fields hold the settings but not their checksum: none is read
		bb_app.g_SaveState(String.join("|",Arrays.copyOf(fields,25)));
		game.m_Set[3]=0;
		game.p_Load();
		assertEquals(0,game.m_Set[3]);
	}
}
