// Stand-in for the game engine's view (the engine is not served by any registry): one
// SpriteCache that records the draws, the touch state it feeds, the buttons' touch events
// and a counted haptic click.
package oms.GameEngine;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.BitSet;

public class GameView extends View {
    public static class TouchEvent {
        private final int id;

        TouchEvent(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static class TouchEvents {
        private final ArrayList<TouchEvent> events = new ArrayList<>();

        public int getCount() {
            return events.size();
        }

        public TouchEvent get(int index) {
            return events.get(index);
        }

        public void add(int id) {
            events.add(new TouchEvent(id));
        }

        public void clear() {
            events.clear();
        }
    }

    public class Feedback {
        public int clicks;

        public void a(boolean sound) {
            clicks++;
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    public final SpriteCache graphics = new SpriteCache();
    public final SpriteCache spriteCache = graphics;
    public final SpriteCache gfx = graphics;
    public final int width = 480;
    public final TouchEvents touchEvents = new TouchEvents();
    public final Feedback feedback = new Feedback();
    public final BitSet keyState = new BitSet();
    private final TouchState touch;

    public GameView(Context context, TouchState touch) {
        super(context);
        this.touch = touch;
    }

    public SpriteCache getCanvas() {
        return graphics;
    }

    public void resetState() {
        touchEvents.clear();
        graphics.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touch.onTouchEvent(event);
        return true;
    }
}
