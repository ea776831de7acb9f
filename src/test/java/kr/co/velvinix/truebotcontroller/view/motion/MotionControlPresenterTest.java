/*
 * Checks MotionControlPresenter through the MotionControlView taken from the app's motion
 * fragment. The first test covers how tilt readings map to directions in landscape and portrait.
 * The second covers which direction commands reach the robot for each motion type, read from the
 * robot's written packets. The seen counter marks how many packets were already checked, so each
 * assertion sees only new ones.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.remote.control.Direction;
import kr.co.velvinix.truebotcontroller.Robot;

@RunWith(RobolectricTestRunner.class)
public class MotionControlPresenterTest {
    private final Robot fixture = new Robot();
    /**
     * Marks how far into fixture.robot.written the packets have been checked. It must be set to
     * the current size before the first assertSent so that packets from connecting are skipped.
     */
    private int seen;

    @After
    public void tearDown() {
        fixture.close();
    }

    /** Checks that exactly these directions (speed 1) reached the robot since the last check. */
    private void assertSent(Direction... expected) {
        // Lets posted writes reach the robot before the list is read.
        Robot.idle(50);
        List<byte[]> written = fixture.robot.written;
        // The new packets are copied out because the synchronized list can still grow.
        List<byte[]> got = new ArrayList<>(written.subList(seen, written.size()));
        seen = written.size();
        assertEquals(expected.length, got.size());
        Bundle speed = new Bundle();
        // Expected commands are built with speed "1" to match what the presenter sends.
        speed.putString("kr.co.velvinix.truebot.intent.data_speed", "1");
        for (int i = 0; i < expected.length; i++) assertArrayEquals(expected[i].buildCommand(speed), got.get(i));
    }

    @Test
    public void tiltZonesGapsAndPortraitSwap() {
        MotionControlView presenter = fixture.start().getMotionFragment().getMotionPresenter();
        // landscape: x forward/back, y sideways, both scaled by 10 and truncated
        assertEquals(Direction.FRONT, presenter.createMotionCommand(4.49f, 1.4f, 9.8f, true));
        // Values are scaled by 10 and truncated: x 4.49 gives 44 and means front, 5.6 gives 56 and
        // means back. A y of 1.4 gives 14 and stays straight, while 2 gives 20 and goes sideways.
        assertEquals(Direction.BOTTOM, presenter.createMotionCommand(5.6f, -1.4f, 9.8f, true));
        assertEquals(Direction.RIGHT, presenter.createMotionCommand(5f, 2f, 9.8f, true));
        assertEquals(Direction.LEFT, presenter.createMotionCommand(5f, -2f, 9.8f, true));
        // A diagonal pairs a front or back x with a sideways y: x 2 (20) is front and x 8 (80) is
        // back.
        assertEquals(Direction.FRONT_RIGHT, presenter.createMotionCommand(2f, 2f, 9.8f, true));
        assertEquals(Direction.FRONT_LEFT, presenter.createMotionCommand(2f, -2f, 9.8f, true));
        assertEquals(Direction.BOTTOM_RIGHT, presenter.createMotionCommand(8f, 2f, 9.8f, true));
        assertEquals(Direction.BOTTOM_LEFT, presenter.createMotionCommand(8f, -2f, 9.8f, true));
        // gaps between zones
        assertNull(presenter.createMotionCommand(4.5f, 0f, 9.8f, true));
        assertNull(presenter.createMotionCommand(5.5f, 0f, 9.8f, true));
        assertNull(presenter.createMotionCommand(2f, 1.5f, 9.8f, true));
        // portrait: the axes swap and so do the sides
        assertEquals(Direction.FRONT, presenter.createMotionCommand(0f, 2f, 9.8f, false));
        // In portrait, y takes the forward role and x the sideways one with its sign reversed: x 2
        // here gives LEFT, where a landscape y of 2 gave RIGHT.
        assertEquals(Direction.LEFT, presenter.createMotionCommand(2f, 5f, 9.8f, false));
        assertEquals(Direction.RIGHT, presenter.createMotionCommand(-2f, 5f, 9.8f, false));
        assertEquals(Direction.FRONT_LEFT, presenter.createMotionCommand(2f, 2f, 9.8f, false));
        assertEquals(Direction.BOTTOM_RIGHT, presenter.createMotionCommand(-2f, 8f, 9.8f, false));
    }

    @Test
    public void joystickGateAndRepeatsPerMode() {
        // Commands are checked as written packets, so this test needs a connected robot.
        MotionControlView presenter = fixture.connect().getMotionFragment().getMotionPresenter();
        // Skips the packets written while connecting.
        seen = fixture.robot.written.size();
        // joystick: only power above 80 drives, STOP always passes, repeats are dropped
        presenter.setPowerLevel(80);
        // Power 80 does not pass the joystick gate, so this RIGHT sends nothing.
        presenter.setLastCommand(Direction.RIGHT);
        assertSent();
        presenter.setPowerLevel(81);
        presenter.setLastCommand(Direction.RIGHT);
        // The second RIGHT matches the last sent command and is dropped.
        presenter.setLastCommand(Direction.RIGHT);
        assertSent(Direction.RIGHT);
        presenter.setPowerLevel(0);
        // STOP is sent even at power 0.
        presenter.setLastCommand(Direction.STOP);
        assertSent(Direction.STOP);
        // tilt: no power gate, repeats dropped
        presenter.setMotionType(MotionType.SENSOR);
        presenter.setLastCommand(Direction.LEFT);
        // The first LEFT differs from the earlier STOP and is sent; the second is dropped.
        presenter.setLastCommand(Direction.LEFT);
        assertSent(Direction.LEFT);
        // buttons: every press is sent
        presenter.setMotionType(MotionType.BUTTON);
        presenter.setLastCommand(Direction.LEFT);
        // In button mode the repeated LEFT is sent as well, so two packets arrive.
        presenter.setLastCommand(Direction.LEFT);
        assertSent(Direction.LEFT, Direction.LEFT);
    }
}
