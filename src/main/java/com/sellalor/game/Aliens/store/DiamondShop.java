/*
 * Sells diamond packs. layoutButtons registers the purchase callback and places three buttons with
 * ids 17 to 19. render, called each frame, draws the purchase panel, routes touches to the buttons
 * and turns touch events with those ids into purchase requests. When the host reports a completed
 * purchase, the listener calls purchase, which credits the matching diamond amount and saves it.
 * productIds and diamondAmounts are parallel arrays, so index 1 pairs the second id with 35.
 */
package com.sellalor.game.Aliens.store;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.ui.MenuButton;
import com.sellalor.game.Aliens.state.GameState;

import oms.GameEngine.SpriteCache;

public class DiamondShop
{

	public static final String[] productIds = {
				"com.aliens.diamond10",
				"com.aliens.diamond35",
				"com.aliens.diamond100"
	};
public static final int[] diamondAmounts = 
{
	10,
	35,
	100
	};
	
	/**
	 * Holds a back-reference to this shop so that host callbacks reach purchase; it has no effect
	 * until layoutButtons registers it.
	 */
	private PurchaseListener purchaseListener = new PurchaseListener(this);
	private MenuButton[] buttons = {
		
		new MenuButton(),
		new MenuButton(),
		new MenuButton()
	};
	
	public DiamondShop()
	{
		
	}



	/**
	 * An id that matches none of the three productIds changes nothing. A match clears the pending
	 * flag, adds the paired amount and stores the scores at once.
	 */
	final void purchase(String productId) 
	{
		if(productId.compareTo(productIds[0]) == 0)
		{
			GameHost.setPurchasePending(false);
			GameState.addScore(diamondAmounts[0], true);

			GameState.storeScores();
		}
		else if(productId.compareTo(productIds[1]) == 0)
		{
			GameHost.setPurchasePending(false);
			GameState.addScore(diamondAmounts[1], true);

			GameState.storeScores();
		}
		else if(productId.compareTo(productIds[2]) == 0)
		{
			GameHost.setPurchasePending(false);
			GameState.addScore(diamondAmounts[2], true);

			GameState.storeScores();
		}

	}
	
	
	
	private final boolean isPurchaseTouched()
	{
		if(GameHost.Input.isTouched())
		{
			// Checks four pointer slots and skips any slot whose id is -1; the first slot that
			// lands on the purchase sprite, placed at half of screenHeight and y 160, returns
			// true.
			for(int f = 0;f < 4;f++)
			{
				if(GameHost.Input.getPointerId(f) != -1)
				{
					if(GameHost.Screen.spriteCache.isTouched(GameHost.Input.getPointerX(f),GameHost.Input.getPointerY(f), 16, 16, 16, 16, R.drawable.act_purchase00,GameState.screenHeight >> 1,160))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	
	private final void drawPurchaseButtons()
	{
		SpriteCache cache = GameHost.Screen.spriteCache;
		// Background width scales with screenHeight; for example, 480 gives a scale of 15.
		float scaleX = GameState.screenHeight / 32f;
		//purchase button background
		cache.drawTransformed(R.drawable.act_menu0008,GameState.screenHeight >> 1,160,7,0,scaleX,10,(short)0,(short)0);		
		//purchase text
		cache.draw(R.drawable.act_purchase00,GameState.screenHeight >> 1,180,7);			
	}
	
	
	private final void handleItemTouches()
	{
		int touchCount = GameHost.Screen.touchEvents.getCount();
		
		for(int f = 0;f < touchCount;f++)
		{
			switch(GameHost.Screen.touchEvents.get(f).getId())
			{
				case(17):
				{
					GameHost.requestPurchase(productIds[0]);
					
				}
				
				break;
	
				case(18):
				{
					GameHost.requestPurchase(productIds[1]);
					
				}
				
				break;
				
				case(19):
				{
					GameHost.requestPurchase(productIds[2]);
					
				}
				
				break;

			}
		}
	}
	
	
	
public void layoutButtons() 
{
	GameHost.setPurchaseCallback(purchaseListener);
		int centerX = GameState.screenHeight >> 1;
		// Buttons sit at y 260 around half of screenHeight: 720 gives a centre of 360 and x values
		// 263, 368 and 465. The ids must stay in step with the cases in handleItemTouches.
		buttons[0].init(17,centerX - 107 + 10,260,0,7);
		buttons[1].init(18,centerX + 8,260,0,7);
		buttons[2].init(19,centerX + 105,260,0,7);

	}
	

public void render()
{
	drawPurchaseButtons();
	
	// A touch on the purchase area clears GameState.dialogOpen and skips button dispatch for this
	// frame, but handleItemTouches below still runs.
	if(isPurchaseTouched())
	{
		GameState.dialogOpen = false;
	}
	else 
	{
		GameState.dispatchTouches(buttons, 0, buttons.length);
		
		for(int f = 0;f < buttons.length;f++)
		{
			buttons[f].update();
		}
	}
	
	handleItemTouches();
}
	
}
