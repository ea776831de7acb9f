/*
 * Exercises JoystickCustomView with direct touch events after a manual measure, layout and draw,
 * keeping the listener's direction and power in a shared two-slot array. One test maps touch
 * offsets to eight sectors and to power, one draws a view built with only a context, and one
 * checks that removing the view from its window ends the repeat thread while the bitmap handed in
 * through CircleBitmapTarget stays unrecycled.
 */
package kr.co.velvinix.truebotcontroller.lib.joystick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class JoystickCustomViewTest {
    private final JoystickCustomView stick = new JoystickCustomView(RuntimeEnvironment.getApplication(), null);
    /**
     * Slot 0 holds the last direction and slot 1 the last power; each listener call overwrites
     * both.
     */
    private final int[] report = new int[2];

    /** Touches down at (dx, dy) from the centre and returns the reported {direction, power}. */
    private int[] touch(int dx, int dy) {
        long now = SystemClock.uptimeMillis();
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100 + dx, 100 + dy, 0));
        // Copied before the UP, so whatever the release reports cannot replace the reading taken
        // at the touch.
        int[] down = report.clone();
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        return down;
    }

    @Test
    public void touchGivesSectorAndPowerOfRadius() {
        // 200 px square: centre (100, 100), travel radius 70; the centre is taken when drawn.
        stick.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        stick.layout(0, 0, 200, 200);
        stick.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // Only direction and power are kept; the angle argument is ignored.
        stick.setListener((angle, power, direction) -> {
            report[0] = direction;
            report[1] = power;
        }, 100);

        int[][] cases = {
                // dx, dy, direction: right, up-right, up, ..., down-right, counter-clockwise
                {70, 0, 1}, {50, -50, 2}, {5, -70, 3}, {-50, -50, 4},
                {-70, 0, 5}, {-50, 50, 6}, {5, 70, 7}, {50, 50, 8},
                // just below right: 338 degrees counter-clockwise wraps to 1, 337 stays 8
                {50, 21, 1}, {50, 22, 8},
        };
        // The failure message names the offset, so a wrong sector shows which touch produced it.
        for (int[] c : cases) assertEquals("at " + c[0] + "," + c[1], c[2], touch(c[0], c[1])[0]);
        // Power is distance over the 70 px radius as a percentage: 35 px gives 50, 70 px gives
        // 100, and 700 px still gives 100.
        assertEquals(50, touch(35, 0)[1]);
        assertEquals(100, touch(70, 0)[1]);
        assertEquals(100, touch(0, 700)[1]);
    }

    @Test
    public void viewMadeInCodeDraws() {
        // Built with only a context and drawn without a measure pass, so the test fails if that
        // path throws.
        JoystickCustomView made = new JoystickCustomView(RuntimeEnvironment.getApplication());
        made.layout(0, 0, 200, 200);
        made.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void detachEndsTheRepeatsAndLeavesTheLoadersBitmap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching the view to an activity window is what lets the later removeView detach it.
        activity.setContentView(stick);
        // the image loader hands the base bitmap over, and keeps it in its cache
        Bitmap base = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Hands the bitmap over as the loader would; since the cache still holds it, the view must
        // leave it unrecycled.
        new CircleBitmapTarget(stick).onResourceReady(base, null);
        stick.setListener((angle, power, direction) -> { }, 100);
        long now = SystemClock.uptimeMillis();
        // A touch 50 px right of centre starts the repeat thread. The private field is then read
        // by reflection so the test can join that thread.
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 100, 0));
        Field field = JoystickCustomView.class.getDeclaredField("thread");
        field.setAccessible(true);
        Thread repeats = (Thread) field.get(stick);

        ((ViewGroup) stick.getParent()).removeView(stick);
        // Waits up to 2 s for the thread to end after the view is detached.
        repeats.join(2000);
        assertFalse(repeats.isAlive());
        assertFalse(base.isRecycled());
    }
}
