/*
 * Draws the arm-mounted weapon for the current tier, GameState.currentWeapon, and runs a shared
 * lightning-overlay animation. drawWeapon first chooses the gun frame from the weapon number, then
 * dispatches on the tier to a sprite class, with tiers 0 to 2 also drawing the lead arm, and
 * finally advances the animation by one tick. The animation is static state: startAnimation arms
 * it, each advanceAnimation call counts ticks and loops, and loopCounter doubles as the overlay
 * frame passed to drawOverlay.
 */
package com.sellalor.game.Aliens.weapon;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.state.GameState;

/*
 * The WeaponRenderer draws the weapons that are attached
 * to the characters arms, picking the sprite set by the
 * current tier, and runs the lightning overlay animation.
 */

public class WeaponRenderer
{

	/* lightning overlay frames */
	public static final int[] leftLightning0 = 
		{
			R.drawable.act_gunlignting_l00,
			R.drawable.act_gunlignting_l01,
			0
		};
		
	public static final int[] rightLightning0 = 
		{
			R.drawable.act_gunlignting_r00,
			R.drawable.act_gunlignting_r01,
			0
		};
		
	public static final int[] leftLightning1 = 
		{
			R.drawable.act_gunlignting_l02,
			R.drawable.act_gunlignting_l03,
			0
		};
		
	public static final int[] rightLightning1 = 
		{
			R.drawable.act_gunlignting_r02,
			R.drawable.act_gunlignting_r03,
			0
		};

	public static final int[] leftLightning2 = 
		{
			R.drawable.act_gunlignting_l04,
			R.drawable.act_gunlignting_l05,
			0
		};
		
	public static final int[] rightLightning2 = 
		{
			R.drawable.act_gunlignting_r04,
			R.drawable.act_gunlignting_r05,
			0
		};
		
	/* animation tick count per tier*/

	public static final int[] frameTicks =
		{
			4,
			4,
			4,
			8,
			8,
			4,
			4,
			4,
			4,
			4,
			4,
			4,
			4,
			4,
			4,
		};
	
	/* frame count of weapon 1 per tier */
	public static final int[] frameStepsA =
		{
				3,
				3,
				3,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
		};
	
	
	/* frame count of weapon 3 per tier */
	public static final int[] frameStepsB =
		{
				3,
				3,
				3,
				1,
				1,
				1,
				1,
				1,
				1,
				2,
				2,
				2,
				1,
				1,
				1,
		};

	
	/**
	 * Shared by every caller; animating stays true until loopLimit loops of frameLimit ticks have
	 * passed.
	 */
	public static boolean animating  =false;
	public static int frameCounter = 0;
	public static int loopCounter = 0;
	public static int frameLimit = 0;
	public static int loopLimit = 0;
	
	public WeaponRenderer()
	{
		
	}
	
	/**
	 * Example: after startAnimation(4,3), every fourth call steps loopCounter through 0, 1 and 2,
	 * and the twelfth call resets it to 0 and stops. When not animating, a call does nothing.
	 */
	public static void advanceAnimation()
	{
		if(animating)
		{
			frameCounter++;
			
			if(frameCounter >= frameLimit)
			{
				frameCounter = 0;
				
				loopCounter++;
				
				if(loopCounter >= loopLimit)
				{
					loopCounter = 0;
					
					animating = false;
				}
				
			}
			
		}
	}
	
	/**
	 * Counters are not reset here, so a call made while already animating keeps the current tick
	 * and loop counts; a finished run leaves both at 0.
	 */
	public static void startAnimation(int frameCount,int loopCount)
	{
		animating = true;
		frameLimit = frameCount;
		loopLimit = loopCount;
	}

	public static void drawWeapon(int facing,
							 int weapon, 
							 int frame,
							 int variant,
							 int posx,
							 int posy)
	{
		/* frame used for the gun sprite; out of range frames fall back to 0 */
		int gunFrame = 0;
							
		switch(weapon)
		{
			case(1):
			{
				// Example: tier 3 gives frameStepsA a value of 2, so frame 1 is kept and frame 2
				// becomes gunFrame 0.
				if(frame < frameStepsA[GameState.currentWeapon])
				{
					gunFrame = frame;
				}
			}
			
			break;
			
			case(3):
			{
				// Tiers 3 to 8 and 12 to 14 allow only frame 0 for weapon 3; tiers 0 to 2 allow
				// frames 0 to 2, and tiers 9 to 11 allow 0 and 1.
				if(frame < frameStepsB[GameState.currentWeapon])
				{
					gunFrame = frame;
				}

			}
			
			break;
			
			case(7):
			case(9):
			case(10):
			case(14):
			case(15):
			{
						
				// Returning here also skips advanceAnimation at the end, so the overlay timer does
				// not tick on calls that draw these weapons.
				return;
			}
			
			default:
			{
				gunFrame = frame;
			}
			
			break;
		}
		
		switch(GameState.currentWeapon)
		{
		
			case(0):
			{
				// The lead arm gets the unclamped frame, while the gun gets gunFrame.
				LeadArmSprites.drawFrame(facing,weapon,frame,posx,posy);
				
				GunSprites00.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites00.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}

			}
			
			break;
			
			case(1):
			{
				LeadArmSprites.drawFrame(facing,weapon,frame,posx,posy);
				
				GunSprites01.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites01.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
			}
		
			break;
			
			case(2):
			{
				LeadArmSprites.drawFrame(facing,weapon,frame,posx,posy);
				
				GunSprites02.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites02.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
			}
			
			break;
			
			case(3):
			{
				// Tiers 3 and up draw no lead arm, only the gun.
				GunSprites03.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites03.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
				
			}
			
			break;
			
			
			case(4):
			{
				GunSprites04.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites04.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
				
			}
			
			break;
			
			
			case(5):
			{
				GunSprites05.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites05.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
				
			}
			
			break;
			
			
			case(6):
			{
				GunSprites06.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites06.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
				
			}
			
			break;
			
			
			case(7):
			{
				GunSprites07.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites07.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
				
			}
			
			break;
			
			
			case(8):
			{
				GunSprites08.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites08.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
				
			}
			
			break;
			
			
			
			
			// Tiers 9 to 14 share one sprite class; a tier outside 0 to 14 draws nothing but still
			// advances the animation.
			case(9):
			case(10):
			case(11):
			case(12):
			case(13):
			case(14):
			{	
				GunSprites09.drawFrame(facing, weapon, gunFrame, variant, posx, posy);
				
				if(animating)
				{
					GunSprites09.drawOverlay(facing, weapon, loopCounter, variant, posx, posy);
				}
				
			}
			
			break;
			
		}

		// The animation ticks once per drawWeapon call, so its speed follows how often weapons are
		// drawn.
		advanceAnimation();
	}
	
	
}
