/*
 * Picks a drawable resource id from frameTable by weapon index and frame, and draws it on layer 3
 * of GameHost.Screen.spriteCache. The sprite is flipped for any facing other than 1. For weapon 3,
 * drawFrame and drawOverlay both shift the point by offsetTable[variant][frame], negating x when
 * mirrored. drawOverlay then adds a WeaponRenderer lightning1 image on layer 6 for weapons 1 and 3
 * only. All tables are static finals, so calls share no changing state.
 */
package com.sellalor.game.Aliens.weapon;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;

public class GunSprites04
{

	
	public static final int[] idleFrames =
	{
		R.drawable.act_gun04_l_0000,
		R.drawable.act_gun04_l_0001,
		R.drawable.act_gun04_l_0002,
		R.drawable.act_gun04_l_0003,
		R.drawable.act_gun04_l_0002,
		R.drawable.act_gun04_l_0001
	};
	
	public static final int[] fireFrames = 
	{
		R.drawable.act_gun04_l_0100,
		R.drawable.act_gun04_l_0101,
		R.drawable.act_gun04_l_0102
	};
	
	public static final int[] reloadFrames =
	{	
		R.drawable.act_gun04_l_0200,
		R.drawable.act_gun04_l_0201,
		R.drawable.act_gun04_l_0202,
		R.drawable.act_gun04_l_0200,
		R.drawable.act_gun04_l_0201,
		R.drawable.act_gun04_l_0202
	};
	
	public static final int[] recoilFrames =
	{
		R.drawable.act_gun04_l_0100,
		R.drawable.act_gun04_l_0101,
		R.drawable.act_gun04_l_0102
	};
	
	public static final int[] aimFrames =
	{
		R.drawable.act_gun04_l_0000,
		R.drawable.act_gun04_l_0002,
		R.drawable.act_gun04_l_0000,
		R.drawable.act_gun04_l_0002,
		R.drawable.act_gun04_l_0000,
		R.drawable.act_gun04_l_0002
	};
	
	public static final int[] holdFrames =
	{
		R.drawable.act_gun04_l_0200,
		R.drawable.act_gun04_l_0202,
		R.drawable.act_gun04_l_0200,
		R.drawable.act_gun04_l_0202,
		R.drawable.act_gun04_l_0200,
		R.drawable.act_gun04_l_0202
	};
	
	public static final int[] singleFrame =
	{
		R.drawable.act_gun04_l_0200
	};
	
	public static final int[] emptyFrame = new int[1];
	
	
	public static final int[] fallbackFrame =
	{	
		R.drawable.act_gun04_l_0200
	};
	
	/**
	 * The row index is the weapon argument: rows 9 to 12 reuse reloadFrames and row 13 reuses
	 * singleFrame. Rows hold 1, 3 or 6 ids, so frame must stay below the chosen row's length.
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
	
	private static final int[] weapon1Offsets = {
			
			59,47,
			59,47,
			59,47
			
	};
	
	private static final int[] weapon3Offsets = {
			
			59,47,
			59,47,
			59,47
			
	};
	
	/**
	 * Indexed [variant][frame][axis], with axis 0 for x and 1 for y. Only weapon 3 reads it, so
	 * that weapon's frame must be 0 to 5.
	 */
	private static final int[][][] offsetTable =
	{
		{
			{-3,-5},{-4,-7},{-5,-10},{-4,-5},{-5,-7},{-5,-8}
		},
		{
			{-9,-5},{-10,-7},{-11,-9},{-10,-6},{-11,-7},{-11,-9}
		},
		{
			{-6,-4},{-7,-7},{-8,-9},{-7,-4},{-8,-7},{-9,-9}
		}
		
	};
	
	
	
	
	

	public GunSprites04()
	{
		
	}

	public static void drawFrame(int facing,int weapon, int frame, int variant, int posx, int posy)
	{
		// Weapons 9 and 10 draw nothing here, although frameTable has rows for them.
		if(weapon == 9 || weapon == 10)
		{
			return;
		}

		int offx = 0;
		int offy = 0;
		
		/* weapon 3 is shifted by its variant and drawn with the variant's frame */
		if(weapon == 3)
		{
			// Keeps variant within the three offsetTable rows: variant 6 becomes 2. Variant must
			// not be negative.
			if(variant >= 3)
			{
				variant = 2;
			}
			
			if(facing == 1)
			{
				offx = offsetTable[variant][frame][0];
			}
			else
			{
				offx = -offsetTable[variant][frame][0];
			}
			
			offy = offsetTable[variant][frame][1];
			
			// Weapon 3 then draws recoilFrames[variant], and the incoming frame only picks the
			// shift. Example: facing 1, variant 0, frame 5 draws recoilFrames[0] at posx-5,
			// posy-8; facing 0 gives posx+5.
			frame = variant;
		}
		
		int imageId = frameTable[weapon][frame];

		int index = GameHost.Screen.spriteCache.draw(imageId, posx + offx, posy + offy, 3);
		
		if(facing != 1)//other facings are mirrored
		{
			// When draw returns -1, setFlip is not called.
			if(index != -1)
			{
				GameHost.Screen.spriteCache.setFlip(index,1);
			}

		}

	}
	
	public static void drawOverlay(int facing,int weapon, int frame, int variant, int posx, int posy)
	{
		/* lighting overlay*/
		
		int offx = 0;
		int offy = 0;
		
		if(weapon == 3)
		{
			if(variant >= 3)
			{
				variant = 2;
			}
			
			if(facing == 1)
			{
				offx = offsetTable[variant][frame][0];
				offy = offsetTable[variant][frame][1];
			}
			else
			{
				offx = -offsetTable[variant][frame][0];
				offy = offsetTable[variant][frame][1];
			}
			
		}
		
		posx += offx;
		posy += offy;
		
		// This clamp comes after the offsetTable read, so weapon 3 can still shift by frames 3 to
		// 5 while the lightning array is read at 0 to 2.
		if(frame >= 3)
		{
			frame = 2;
		}
		
		switch(weapon)
		{
			case(1):
			{

				if(facing == 1)
				{
					// Facing 1 uses the left image at posx-59, and other facings use the right one
					// at posx+59, both at posy-47. frame<<1 selects the pair: frame 1 reads
					// indices 2 and 3.
					GameHost.Screen.spriteCache.draw(WeaponRenderer.leftLightning1[frame], posx - weapon1Offsets[frame<<1], posy - weapon1Offsets[(frame<<1)+1], 6);
				}
				else
				{
					GameHost.Screen.spriteCache.draw(WeaponRenderer.rightLightning1[frame], posx + weapon1Offsets[frame<<1], posy - weapon1Offsets[(frame<<1)+1], 6);

				}
				
			}
			
			break;
			
			case(3):
			{
				if(facing == 1)
				{
					GameHost.Screen.spriteCache.draw(WeaponRenderer.leftLightning1[frame], posx - weapon3Offsets[frame<<1], posy - weapon3Offsets[(frame<<1)+1], 6);
				}
				else
				{
					GameHost.Screen.spriteCache.draw(WeaponRenderer.rightLightning1[frame], posx + weapon3Offsets[frame<<1], posy - weapon3Offsets[(frame<<1)+1], 6);

				}
			}
			
			break;
		}
		
		
	}
	

}
