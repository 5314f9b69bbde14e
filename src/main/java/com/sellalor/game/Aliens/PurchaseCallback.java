/*
 * Stages of a purchase, which GameHost.requestPurchase calls by product id.
 */
package com.sellalor.game.Aliens;

public interface PurchaseCallback {
    void onDismiss(String productId);

    void onOpen(String productId);

    void onClose(String productId);

    void onPurchase(String productId);

    void onUpdate(String productId);
}
