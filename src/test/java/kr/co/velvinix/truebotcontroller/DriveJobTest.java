/*
 * Robolectric tests that drive a connected robot through the controller screen's joystick,
 * direction buttons, tilt pad, mode switch, colour buttons and speed button, and check the exact
 * packets the robot received. Each test calls connect(), which marks how many packets the robot
 * already holds in seen. Each assertSent then compares only the packets written after that mark
 * and moves the mark on, so a check covers exactly what was sent since the previous one. Expected
 * packets come from the app's own Direction.buildCommand and Color.toPacket, so the tests check
 * which command goes out rather than its bytes. Each UI action is followed by idling the main
 * looper so that queued handlers run before anything is checked.
 */
package kr.co.velvinix.truebotcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import app.remote.control.Color;
import app.remote.control.Direction;
import kr.co.velvinix.truebotcontroller.lib.joystick.JoystickCustomView;
import kr.co.velvinix.truebotcontroller.view.help.HelpGyroActivity;

@RunWith(RobolectricTestRunner.class)
public class DriveJobTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own fixture, server and
     * robot.
     */
    private final Robot fixture = new Robot();
    /**
     * Index into fixture.robot.written of the first packet not yet checked; set by connect() and
     * advanced by assertSent.
     */
    private int seen;

    @After
    public void tearDown() {
        fixture.close();
    }

    private void connect() {
        fixture.connect();
        // Taken after connecting, so packets exchanged while the link is set up are never counted
        // by assertSent.
        seen = fixture.robot.written.size();
    }

    /**
     * Speed goes in as a decimal string under the speed extra, the form buildCommand reads; speed
     * 1 is what the screen uses right after connecting, and the speed test shows it cycling 1, 2,
     * 3, 1.
     */
    private static byte[] drive(Direction direction, int speed) {
        Bundle bundle = new Bundle();
        bundle.putString("kr.co.velvinix.truebot.intent.data_speed", String.valueOf(speed));
        return direction.buildCommand(bundle);
    }

    /** Checks that exactly these packets reached the robot since the last check. */
    private void assertSent(byte[]... expected) {
        // Writes are queued on the main looper, so it must run before the packets are counted.
        Robot.idle(50);
        List<byte[]> written = fixture.robot.written;
        // Copied so that later writes to the robot's list can't change what is compared here.
        List<byte[]> got = new ArrayList<>(written.subList(seen, written.size()));
        seen = written.size();
        // The count is checked first, so a missing or extra packet fails even when the leading
        // packets match.
        assertEquals(expected.length, got.size());
        for (int i = 0; i < expected.length; i++) assertArrayEquals(expected[i], got.get(i));
    }

    private void click(int id) {
        // performClick calls the listener directly and skips touch dispatch, unlike tap below.
        fixture.main.findViewById(id).performClick();
        Robot.idle(50);
    }

    private void tap(int id) {
        // Sent through the window as a real touch, for buttons that only react to touches.
        Robot.tap(fixture.main, id);
        Robot.idle(50);
    }

    @Test
    public void joystickDrivesEightDirectionsAndStopsOnRelease() throws Exception {
        connect();
        JoystickCustomView stick = fixture.main.findViewById(R.id.view_joystick);
        // The view takes its centre when drawn, which Robolectric doesn't do by itself.
        stick.draw(new Canvas(Bitmap.createBitmap(stick.getWidth(), stick.getHeight(), Bitmap.Config.ARGB_8888)));
        // c serves as both x and y of the centre, and also as the radius of each move.
        float c = stick.getWidth() / 2f;
        touch(stick, MotionEvent.ACTION_DOWN, c, c);
        Direction[] sectors = {Direction.RIGHT, Direction.FRONT_RIGHT, Direction.FRONT, Direction.FRONT_LEFT,
                Direction.LEFT, Direction.BOTTOM_LEFT, Direction.BOTTOM, Direction.BOTTOM_RIGHT};
        for (int i = 0; i < sectors.length; i++) {
            // The 10° offset keeps each point off a sector edge: i = 0 gives 10° (RIGHT), i = 2
            // gives 100° (FRONT), i = 7 gives 325° (BOTTOM_RIGHT).
            double a = Math.toRadians(i * 45 + 10);
            // Screen y grows downwards, so the sine is subtracted to make a positive angle point
            // up towards FRONT; at i = 0 the touch lands near (1.98c, 0.83c).
            touch(stick, MotionEvent.ACTION_MOVE, (float) (c + c * Math.cos(a)), (float) (c - c * Math.sin(a)));
            // moves are reported by the view's repeat thread through the main looper
            for (int t = 0; t < 100 && fixture.robot.written.size() == seen; t++) {
                Thread.sleep(20);
                Robot.idle(10);
            }
            assertSent(drive(sectors[i], 1));
        }
        touch(stick, MotionEvent.ACTION_UP, c, c);
        assertSent(drive(Direction.STOP, 1));
        // a gesture that the system cancels ends as a lift does
        touch(stick, MotionEvent.ACTION_DOWN, 2 * c, c);
        assertSent(drive(Direction.RIGHT, 1));
        touch(stick, MotionEvent.ACTION_CANCEL, 2 * c, c);
        assertSent(drive(Direction.STOP, 1));
    }

    @Test
    public void directionButtonsDriveAndHighlightThePressedOne() {
        connect();
        // Entering button mode sends a STOP before any direction.
        click(R.id.radio_motion_type_button);
        assertSent(drive(Direction.STOP, 1));
        int[] ids = {R.id.btn_right, R.id.btn_front_right, R.id.btn_front, R.id.btn_front_left, R.id.btn_left,
                R.id.btn_bottom_left, R.id.btn_bottom, R.id.btn_bottom_right, R.id.btn_stop};
        Direction[] directions = {Direction.RIGHT, Direction.FRONT_RIGHT, Direction.FRONT, Direction.FRONT_LEFT,
                Direction.LEFT, Direction.BOTTOM_LEFT, Direction.BOTTOM, Direction.BOTTOM_RIGHT, Direction.STOP};
        int[] onImages = {R.drawable.btn_middle_right_on, R.drawable.btn_top_right_on, R.drawable.btn_top_on,
                R.drawable.btn_top_left_on, R.drawable.btn_middle_left_on, R.drawable.btn_bottom_left_on,
                R.drawable.btn_bottom_on, R.drawable.btn_bottom_right_on, R.drawable.btn_middle_on};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertSent(drive(directions[i], 1));
            // The pressed button's background must be the one inflated from its "on" drawable.
            assertEquals(onImages[i], shadowOf(fixture.main.findViewById(ids[i]).getBackground()).getCreatedFromResId());
        }
        click(R.id.btn_stop);
        assertSent(drive(Direction.STOP, 1));
        // After STOP the right button is back on its plain drawable, so the earlier highlight
        // didn't stay on.
        assertEquals(R.drawable.btn_middle_right, shadowOf(fixture.main.findViewById(R.id.btn_right).getBackground()).getCreatedFromResId());
    }

    @Test
    public void tiltDrivesWhileThePadIsHeld() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered before connecting, so it already exists when the
        // fragment looks for sensors.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        connect();
        click(R.id.radio_motion_type_sensor);
        // The first choice of sensor mode opens the gyro help screen for a result with request
        // code 100.
        ShadowActivity.IntentForResult help = shadowOf(fixture.main).getNextStartedActivityForResult();
        assertEquals(HelpGyroActivity.class.getName(), help.intent.getComponent().getClassName());
        assertEquals(100, help.requestCode);
        HelpGyroActivity helpScreen = Robolectric.buildActivity(HelpGyroActivity.class, help.intent).setup().get();
        helpScreen.findViewById(R.id.layout_help_close).performClick();
        assertTrue(helpScreen.isFinishing());
        // The help screen's result is handed back by hand, since Robolectric doesn't return it;
        // only then does the waiting dialog appear.
        shadowOf(fixture.main).receiveResult(help.intent, shadowOf(helpScreen).getResultCode(), shadowOf(helpScreen).getResultIntent());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertEquals(fixture.main.getString(R.string.gyro_loading), ((TextView) waiting.findViewById(R.id.txt_message)).getText().toString());

        View pad = fixture.main.findViewById(R.id.gyro_bg_img);
        // The pad is held before any reading; readings only drive while it is down.
        touch(pad, MotionEvent.ACTION_DOWN, 1, 1);
        // A level reading closes the waiting dialog and drives FRONT.
        tilt(sensors, accelerometer, 0f, 0f);
        assertFalse(waiting.isShowing());
        assertSent(drive(Direction.FRONT, 1));
        // x = 6 tips the device and gives BOTTOM.
        tilt(sensors, accelerometer, 6f, 0f);
        assertSent(drive(Direction.BOTTOM, 1));
        touch(pad, MotionEvent.ACTION_UP, 1, 1);
        // Once the pad is lifted, the same tilted reading sends STOP instead of BOTTOM.
        tilt(sensors, accelerometer, 6f, 0f);
        assertSent(drive(Direction.STOP, 1));
    }

    /** The fragment takes one reading per 300 ms of wall-clock time. */
    private static void tilt(SensorManager sensors, Sensor accelerometer, float x, float y) throws InterruptedException {
        // Sleeping before each event, rather than after, puts every reading in a fresh window,
        // including the first one after the pad is pressed.
        Thread.sleep(300);
        // z = 9.8 is gravity on a device lying flat; only x and y vary between calls.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, 9.8f}).setTimestamp(1).build());
    }

    @Test
    public void tiltWaitingDialogShowsAnErrorAfterTenSecondsWithoutReadings() {
        connect();
        click(R.id.radio_motion_type_sensor);
        // Drops the help request from the first choice of sensor mode.
        shadowOf(fixture.main).getNextStartedActivityForResult();
        click(R.id.radio_motion_type_joystick);
        click(R.id.radio_motion_type_sensor);
        // Choosing sensor mode a second time skips the help screen and goes straight to the
        // waiting dialog.
        assertNull(shadowOf(fixture.main).getNextStartedActivityForResult());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // No accelerometer is registered in this test, so ten seconds of looper time pass without
        // a reading.
        Robot.idle(10000);
        assertFalse(waiting.isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(fixture.main.getString(R.string.error_gyro_do_not_lodding), ((TextView) error.findViewById(R.id.txt_message)).getText().toString());
    }

    @Test
    public void switchingModeStopsAndShowsThatModesControls() {
        connect();
        click(R.id.radio_motion_type_button);
        assertSent(drive(Direction.STOP, 1));
        assertShown(R.id.layout_container_button_direction);
        click(R.id.btn_front);
        click(R.id.radio_motion_type_sensor);
        // The STOP from leaving button mode follows the FRONT from the button.
        assertSent(drive(Direction.FRONT, 1), drive(Direction.STOP, 1));
        assertShown(R.id.layout_container_gyro_direction);
        click(R.id.radio_motion_type_button);
        click(R.id.btn_front);
        click(R.id.radio_motion_type_joystick);
        // Each switch away from a mode sends STOP, so FRONT lies between two STOPs.
        assertSent(drive(Direction.STOP, 1), drive(Direction.FRONT, 1), drive(Direction.STOP, 1));
        assertShown(R.id.layout_container_joystick_direction);
    }

    private void assertShown(int container) {
        // Exactly one container is VISIBLE and the other two must be GONE, not just INVISIBLE.
        for (int id : new int[]{R.id.layout_container_joystick_direction, R.id.layout_container_button_direction, R.id.layout_container_gyro_direction})
            assertEquals(id == container ? View.VISIBLE : View.GONE, fixture.main.findViewById(id).getVisibility());
    }

    @Test
    public void colourButtonsWriteTheirColour() {
        connect();
        int[] ids = {R.id.btn_color_red, R.id.btn_color_green, R.id.btn_color_blue, R.id.btn_color_yellow,
                R.id.btn_color_white, R.id.btn_color_purple};
        Color[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.WHITE, Color.PURPLE};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            // Each tap must yield exactly one packet, that colour's.
            assertSent(colors[i].toPacket());
        }
    }

    @Test
    public void speedButtonCyclesAndResendsTheDirection() {
        connect();
        click(R.id.radio_motion_type_button);
        click(R.id.btn_front);
        assertSent(drive(Direction.STOP, 1), drive(Direction.FRONT, 1));
        // Each press moves the speed on and resends the current direction (FRONT) at the new
        // speed, wrapping from 3 back to 1.
        for (int speed : new int[]{2, 3, 1}) {
            tap(R.id.img_speed);
            assertSent(drive(Direction.FRONT, speed));
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same, and the event goes straight to the view
        // rather than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
