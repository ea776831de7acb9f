package kr.co.velvinix.truebotcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.AppPreferences;
import app.remote.control.Direction;

@RunWith(RobolectricTestRunner.class)
public class ConnectJobTest {
    private final Robot fixture = new Robot();

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void connectsReadsInfoAndStartsRecording() {
        fixture.connect();
        assertTrue(fixture.main.getController().isRecording());
        assertEquals(fixture.robot.name, ((TextView) fixture.main.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("TB2612160001", AppPreferences.INSTANCE.getTrueInfo(fixture.main).Serial);
        assertEquals(0, fixture.robot.written.get(0).length);
        assertArrayEquals(Direction.START_RCD.buildCommand(null), fixture.robot.written.get(1));
    }
}
