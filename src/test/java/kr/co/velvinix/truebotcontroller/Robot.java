package kr.co.velvinix.truebotcontroller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.DeviceListActivity;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;
import standin.AppStart;
import standin.RobotStandIn;
import standin.ServerStandIn;

/**
 * Test fixture: the server and robot stand-ins, and the controller screen connected to the robot
 * the way a user connects it.
 */
public class Robot {
    public final ServerStandIn server = AppStart.prepareHost();
    public RobotStandIn robot;
    public MainActivity main;
    public ActivityController<MainActivity> controller;

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, where the HTTP answers arrive, until the condition holds or 5 s pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** A finger's tap at the view's centre, dispatched from the window, so that it passes what lies over the view. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(100);
        return main;
    }

    /** Clicks the Bluetooth button, picks the robot from the device list and waits for the link. */
    public MainActivity connect() {
        if (main == null) start();
        if (robot == null) robot = RobotStandIn.advertise(main, 1);
        tap(main, R.id.btn_bluetooth);
        idle(100);
        pick(robot);
        idle(2000);
        return main;
    }

    /** Answers the device list opened by the app with the given robot's address. */
    public void pick(RobotStandIn which) {
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null || !request.intent.getComponent().getClassName().equals(DeviceListActivity.class.getName()))
            throw new AssertionError("device list not opened: " + request);
        shadow.receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, which.address));
    }

    public void close() {
        // ButterKnife re-enables clicks through the main looper; run it so the next test's first click counts.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("truebot.server");
    }
}
