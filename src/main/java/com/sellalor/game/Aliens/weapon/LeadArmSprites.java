/*
 * Supplies the lead-arm pictures and draws one per call. frameTable maps a weapon index (0 to 13)
 * to a strip, and drawFrame draws the chosen frame and mirrors it for facings other than 1. Unlike
 * the gun strips, which repeat three pictures, the reload and recoil strips each hold six distinct
 * pictures.
 */
package com.sellalor.game.Aliens.weapon;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

public class LeadArmSprites
{

public static final int[] idleFrames =
	{
		R.drawable.act_leadarm_l_0000,
		R.drawable.act_leadarm_l_0001,
		R.drawable.act_leadarm_l_0002,
		R.drawable.act_leadarm_l_0003,
		R.drawable.act_leadarm_l_0002,
		R.drawable.act_leadarm_l_0001
	};
	
	public static final int[] fireFrames = 
	{
		R.drawable.act_leadarm_l_0100,
		R.drawable.act_leadarm_l_0101,
		R.drawable.act_leadarm_l_0102
	};
	
	public static final int[] reloadFrames =
	{	
		R.drawable.act_leadarm_l_0200,
		R.drawable.act_leadarm_l_0201,
		R.drawable.act_leadarm_l_0202,
		R.drawable.act_leadarm_l_0203,
		R.drawable.act_leadarm_l_0204,
		R.drawable.act_leadarm_l_0205
	};
	
	public static final int[] recoilFrames =
	{
		R.drawable.act_leadarm_l_0200,
		R.drawable.act_leadarm_l_0201,
		R.drawable.act_leadarm_l_0202,
		R.drawable.act_leadarm_l_0203,
		R.drawable.act_leadarm_l_0204,
		R.drawable.act_leadarm_l_0205
	};
	
	public static final int[] aimFrames =
	{
		R.drawable.act_leadarm_l_0000,
		R.drawable.act_leadarm_l_0002,
		R.drawable.act_leadarm_l_0000,
		R.drawable.act_leadarm_l_0002,
		R.drawable.act_leadarm_l_0000,
		R.drawable.act_leadarm_l_0002
	};
	
	public static final int[] holdFrames =
	{
		R.drawable.act_leadarm_l_0200,
		R.drawable.act_leadarm_l_0202,
		R.drawable.act_leadarm_l_0200,
		R.drawable.act_leadarm_l_0202,
		R.drawable.act_leadarm_l_0200,
		R.drawable.act_leadarm_l_0202
	};
	
	public static final int[] singleFrame =
	{
		R.drawable.act_leadarm_l_0200
	};
	
	public static final int[] emptyFrame = new int[1];
	
	
	public static final int[] fallbackFrame =
	{	
		R.drawable.act_leadarm_l_0200
	};
	
	/**
	 * Holds nineteen entries; the static block below sets only index 0, and the rest keep Java's
	 * default value.
	 */
	public static final int[] frameBuffer = new int[19];
	
	static
	{
		frameBuffer[0] = R.drawable.act_leadarm_l_0000;
	}
	
	/**
	 * The row index is the weapon number and the column is the frame; rows 9 to 12 reuse
	 * reloadFrames and row 13 reuses singleFrame.
	 */
	public static final int[][] frameTable = 
	{
		idleFrames,
		fireFrames,
		reloadFrames,
		recoilFrames,
		aimFrames,
		holdFrames,
		singleFrame,
		emptyFrame,
		fallbackFrame,
		reloadFrames,
		reloadFrames,
		reloadFrames,
		reloadFrames,
		singleFrame
			
	};
	
	
	public LeadArmSprites()
	{
		
	}

	/**
	 * Unlike the gun classes, this method has no weapon 9 or 10 check and no variant offset. The
	 * caller passes the raw animation frame, so the frame must lie within that weapon's strip, for
	 * example at most 5 for idle and 2 for fire.
	 */
	public static void drawFrame(int facing,int weapon, int frame, int posx, int posy)
	{
		int imageId = frameTable[weapon][frame];

		int index = GameHost.Screen.spriteCache.draw(imageId, posx, posy, 4);
		
		if(index != -1)
		{
			if(facing != 1)//other facings are mirrored
			{
				GameHost.Screen.spriteCache.setFlip(index,1);
			}
		}
		
	}

}
