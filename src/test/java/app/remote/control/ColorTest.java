/*
 * Checks, for each colour in the table, the packet it writes and the log code it reports.
 */
package app.remote.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO.TYPE_CODE;

public class ColorTest {

    private static byte[] packet(int r, int g, int b) {
        // Each expected packet is eight bytes: the same two leading bytes, then red, green and
        // blue, then three zero bytes.
        return new byte[] {0x3B, 0x7E, (byte) r, (byte) g, (byte) b, 0, 0, 0};
    }

    @Test
    public void eachColourHasItsPacketAndLogCode() {
        Object[][] table = {
                {Color.RED, packet(0xFF, 0, 0), TYPE_CODE.C0013},
                {Color.GREEN, packet(0, 0xFF, 0), TYPE_CODE.C0014},
                {Color.BLUE, packet(0, 0, 0xFF), TYPE_CODE.C0015},
                {Color.YELLOW, packet(0xFD, 0xBB, 0), TYPE_CODE.C0016},
                {Color.WHITE, packet(0xFF, 0xFF, 0xFF), TYPE_CODE.C0017},
                {Color.PURPLE, packet(0x3B, 0, 0xDB), TYPE_CODE.C0018},
        };
        for (Object[] row : table) {
            Color c = (Color) row[0];
            // The colour's name labels each assertion, so a failure names its row.
            assertArrayEquals(c.name(), (byte[]) row[1], c.toPacket());
            assertEquals(c.name(), row[2], c.getTypeCode());
        }
    }
}
