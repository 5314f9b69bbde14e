/*
 * Adapts the host purchase callback to DiamondShop: only onPurchase does anything, handing the
 * product id to the shop that created this listener. Dismiss, open, close and update events are
 * ignored.
 */
package com.sellalor.game.Aliens.store;

import com.sellalor.game.Aliens.PurchaseCallback;

class PurchaseListener implements PurchaseCallback {

	final DiamondShop shop;
	
	PurchaseListener(DiamondShop shop)
	{
		this.shop = shop;
	}

	@Override
	public void onDismiss(String productId) {
		
	}

	@Override
	public void onOpen(String productId) {

	}

	@Override
	public void onClose(String productId) 
	{
		
	}

	@Override
	public void onPurchase(String productId) 
	{
		shop.purchase(productId);
		
	}

	@Override
	public void onUpdate(String productId)
	{
		
	}

}
