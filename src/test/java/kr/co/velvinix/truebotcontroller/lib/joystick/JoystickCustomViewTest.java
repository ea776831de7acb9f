package kr.co.velvinix.truebotcontroller.lib.joystick;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JoystickCustomViewTest {
    private final JoystickCustomView stick = new JoystickCustomView(RuntimeEnvironment.getApplication(), null);
    private final int[] report = new int[2];

    /** Touches down at (dx, dy) from the centre and returns the reported {direction, power}. */
    private int[] touch(int dx, int dy) {
        long now = SystemClock.uptimeMillis();
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100 + dx, 100 + dy, 0));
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
        for (int[] c : cases) assertEquals("at " + c[0] + "," + c[1], c[2], touch(c[0], c[1])[0]);
        assertEquals(50, touch(35, 0)[1]);
        assertEquals(100, touch(70, 0)[1]);
        assertEquals(100, touch(0, 700)[1]);
    }
}
