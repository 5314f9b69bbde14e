/*
 * Runs the game inside one activity: onCreate builds the shared touch state and view and starts
 * the first stage, and a main-thread loop calls frame while the activity is resumed. Each frame
 * clears the draw and touch-event lists, then either draws the shop dialog or handles taps, steps
 * the stage and restarts it once the scroll passes the stage length. requestPurchase runs a whole
 * purchase exchange synchronously through the registered callback.
 */
package com.sellalor.game.Aliens;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.sellalor.game.Aliens.entity.MusicPlayer;
import com.sellalor.game.Aliens.entity.StageController;
import com.sellalor.game.Aliens.state.GameState;
import com.sellalor.game.Aliens.store.DiamondShop;
import com.sellalor.game.Aliens.weapon.WeaponRenderer;

import billing.Billing;
import oms.GameEngine.GameView;
import oms.GameEngine.TouchState;

public class GameHost extends Activity {
    /**
     * Screen and engine share one GameView, and Input and touch share one TouchState.
     */
    public static GameView Screen;
    public static GameView engine;
    public static TouchState Input;
    public static TouchState touch;
    public static boolean purchasePending;
    private static PurchaseCallback purchaseCallback;
    /**
     * 33 ms is about 30 frames a second, plus the time frame itself takes before the next post.
     */
    private static final long FRAME_MILLIS = 33;

    public StageController stage;
    public DiamondShop shop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            frame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        touch = new TouchState();
        Input = touch;
        // Screen is set before the stage starts because the shown classes reach the view and its
        // context through it.
        engine = new GameView(this, touch);
        Screen = engine;
        setContentView(engine);
        GameState.startLevel();
        stage = new StageController();
        stage.startStage(0, 1);
        shop = new DiamondShop();
        shop.layoutButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(loop, FRAME_MILLIS);
        if (GameState.musicEnabled) {
            MusicPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        // Pausing first means the game resumes paused, and the first tap after that only unpauses
        // it.
        GameState.setPaused(true);
        handler.removeCallbacks(loop);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            GameState.dialogOpen = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void frame() {
        Screen.graphics.clear();
        Screen.touchEvents.clear();
        if (GameState.dialogOpen) {
            shop.render();
        } else {
            for (int p = 0; p < 4; p++) {
                // Each of four pointers with a down id other than -1 counts as a tap this frame.
                if (touch.getDownId(p) != -1) {
                    onTap(touch.getDownX(p), touch.getDownY(p));
                }
            }
            stage.drawBackground();
            stage.step();
            // scrollDistance is 16.16, so >> 16 gives pixels: 200 << 16 ends a stage of length
            // 200. Nothing ends while paused.
            if (!GameState.paused && (GameState.scrollDistance >> 16) >= GameState.stageLength) {
                stage.tick();
                if (GameState.bossStage) {
                    stage.restartStage(0, 1);
                } else {
                    stage.startStage(0, 1);
                }
            }
            stage.checkParticleTrigger();
        }
        touch.endFrame();
    }

    private void onTap(int x, int y) {
        // Taps on the reticle's hit area are skipped here.
        if (GameState.collides(x, y, stage.reticle.hitX, stage.reticle.hitY, stage.reticle.hitReach)) {
            return;
        }
        if (GameState.paused) {
            GameState.setPaused(false);
            return;
        }
        stage.player.facing = x < stage.player.i.s ? 1 : 2;
        if (stage.fireWeapon()) {
            WeaponRenderer.startAnimation(WeaponRenderer.frameTicks[GameState.currentWeapon], WeaponRenderer.frameStepsA[GameState.currentWeapon]);
        }
    }

    public static void setPurchaseCallback(PurchaseCallback callback) {
        purchaseCallback = callback;
    }

    public static void setPurchasePending(boolean pending) {
        purchasePending = pending;
    }

    public static void requestPurchase(String productId) {
        purchasePending = true;
        // Needs setPurchaseCallback first; calls onOpen, then onPurchase or onDismiss by
        // Billing.isPaid, then onClose, and leaves purchasePending true.
        purchaseCallback.onOpen(productId);
        if (Billing.isPaid(productId)) {
            purchaseCallback.onPurchase(productId);
        } else {
            purchaseCallback.onDismiss(productId);
        }
        purchaseCallback.onClose(productId);
    }
}
