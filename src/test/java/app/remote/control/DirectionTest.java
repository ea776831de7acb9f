/*
 * Checks the eight-byte frames Direction builds at each speed level. Also checks that turns,
 * recording frames and stop do not depend on speed.
 */
package app.remote.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectionTest {

    private static Bundle speed(String level) {
        // A null level means no speed extra at all. The table expects it to build the same frames
        // as level 3.
        if (level == null) return null;
        Bundle b = new Bundle();
        b.putString("kr.co.velvinix.truebot.intent.data_speed", level);
        return b;
    }

    /**
     * Pads to eight bytes with zeros, so frame(0x4D, 0x7E) is the whole stop frame.
     */
    private static byte[] frame(int... v) {
        byte[] res = new byte[8];
        for (int i = 0; i < v.length; i++) res[i] = (byte) v[i];
        return res;
    }

    @Test
    public void movesScaleWithSpeedLevel() {
        // level, front, bottom, front side, front diagonal, bottom side, bottom diagonal
        Object[][] levels = {
                {"1", 20, 20, 40, 20, 40, 20},
                {"2", 45, 35, 60, 30, 60, 30},
                {"3", 100, 100, 100, 50, 100, 40},
                {null, 100, 100, 100, 50, 100, 40},
        };
        for (Object[] l : levels) {
            Bundle args = speed((String) l[0]);
            int f = (int) l[1], b = (int) l[2], fs = (int) l[3], fd = (int) l[4], bs = (int) l[5], bd = (int) l[6];
            String m = "level " + l[0];
            // Forward moves repeat one value. At level 2, FRONT_LEFT is 0x4D, 0x7E, 30, 60 and
            // then four zeros.
            assertArrayEquals(m, frame(0x4D, 0x7E, f, f), Direction.FRONT.buildCommand(args));
            // The two forward diagonals mirror each other by swapping the side and diagonal
            // values.
            assertArrayEquals(m, frame(0x4D, 0x7E, fd, fs), Direction.FRONT_LEFT.buildCommand(args));
            assertArrayEquals(m, frame(0x4D, 0x7E, fs, fd), Direction.FRONT_RIGHT.buildCommand(args));
            // Backward moves use the same speed layout and add two bytes of 1 after the speeds.
            assertArrayEquals(m, frame(0x4D, 0x7E, b, b, 1, 1), Direction.BOTTOM.buildCommand(args));
            assertArrayEquals(m, frame(0x4D, 0x7E, bd, bs, 1, 1), Direction.BOTTOM_LEFT.buildCommand(args));
            assertArrayEquals(m, frame(0x4D, 0x7E, bs, bd, 1, 1), Direction.BOTTOM_RIGHT.buildCommand(args));
        }
    }

    @Test
    public void turnsAndFramesIgnoreSpeed() {
        for (String level : new String[] {"1", "2", "3", null}) {
            Bundle args = speed(level);
            // LEFT and RIGHT mirror each other in both the speed pair and the byte pair that
            // follows it.
            assertArrayEquals(frame(0x4D, 0x7E, 30, 20, 1, 0), Direction.LEFT.buildCommand(args));
            assertArrayEquals(frame(0x4D, 0x7E, 20, 30, 0, 1), Direction.RIGHT.buildCommand(args));
            assertArrayEquals(frame(0x1B, 0x7E, 0x0E), Direction.START_RCD.buildCommand(args));
            assertArrayEquals(frame(0x1B, 0x7E, 0x0C), Direction.END_RCD.buildCommand(args));
            assertArrayEquals(frame(0x4D, 0x7E), Direction.STOP.buildCommand(args));
        }
    }

    @Test
    public void toStringGivesTheLoggedDirectionName() {
        // toString must equal the constant's name for every value.
        for (Direction d : Direction.values()) {
            assertEquals(d.name(), d.toString());
        }
    }
}
