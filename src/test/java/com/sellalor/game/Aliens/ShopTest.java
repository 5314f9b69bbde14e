/*
 * Opens the shop with the menu key and checks that it takes the place of the stage HUD, that a tap
 * on the title closes it, that purchases depend on Billing's paid-for-test flag, and that buttons
 * act only on the pointer's latest move. GameHost.purchasePending and the paid flag are static, so
 * each test resets the one it changes.
 */
package com.sellalor.game.Aliens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sellalor.game.Aliens.state.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private static Game openShop() {
        Game game = new Game();
        // Cleared first so a pending purchase from an earlier test cannot pass the checks.
        GameHost.purchasePending = false;
        game.host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        game.frames(1);
        return game;
    }

    @Test
    public void theMenuKeyOpensTheShopInPlaceOfTheStageAndTheTitleClosesIt() {
        Game game = openShop();
        assertTrue(GameState.dialogOpen);
        assertEquals(1, game.drawn("act_purchase00").size());
        // The shop is expected to draw three of this button picture and to hide the weapon icon.
        assertEquals(3, game.drawn("act_menu0200").size());
        assertTrue(game.drawn("act_weaponicon0008").isEmpty());
        game.tap(240, 160);
        assertFalse(GameState.dialogOpen);
        assertEquals(1, game.drawn("act_weaponicon0008").size());
    }

    @Test
    public void anUnpaidPurchaseAddsAndSavesNothing() {
        Game game = openShop();
        game.tap(143, 260);
        assertTrue(GameHost.purchasePending);
        assertEquals(0, GameState.score);
        // An unpaid tap leaves the purchase pending, adds nothing to the score, and writes no
        // score0 entry to the records preferences.
        assertFalse(game.host.getSharedPreferences("records", Context.MODE_PRIVATE).contains("score0"));
    }

    @Test
    public void aPaidPurchaseAddsItsDiamondsAndKeepsThem() {
        // The paid flag is static, so it is set only for this one tap and cleared again straight
        // after.
        Billing.setPaidForTest("com.aliens.diamond35", true);
        Game game = openShop();
        game.tap(248, 260);
        Billing.setPaidForTest("com.aliens.diamond35", false);
        assertFalse(GameHost.purchasePending);
        assertEquals(35, GameState.score);
        game.tap(240, 160);
        // After the shop closes, score 35 is drawn right-aligned: the 5 at 464 and the 3 at 448.
        assertEquals(464, game.drawn("act_num0105").get(0).x);
        assertEquals(448, game.drawn("act_num0103").get(0).x);
        // A second Game in the same test reads back the 35 that the purchase stored.
        new Game();
        assertEquals(35, GameState.score);
    }

    @Test
    public void buttonsGetOnlyThePointersLatestMove() {
        Game game = openShop();
        game.touch(MotionEvent.ACTION_DOWN, 345, 260);
        game.frames(1);
        game.touch(MotionEvent.ACTION_MOVE, 345, 400);
        // Both moves arrive before any frame; the release counts as inside the button only because
        // the game keeps the latest move (y 262), not the far one (y 400).
        game.touch(MotionEvent.ACTION_MOVE, 345, 262);
        game.touch(MotionEvent.ACTION_UP, 345, 262);
        game.frames(1);
        assertTrue(GameHost.purchasePending);
    }
}
