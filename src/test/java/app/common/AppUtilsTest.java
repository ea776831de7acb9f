/*
 * Checks how formatTimestamp handles long, short and null input.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void formatTimestampNeedsFourteenDigits() {
        // Digits past the fourteenth are dropped. Thirteen digits, or null, give an empty string.
        assertEquals("2024-03-12 09:05:07", AppUtils.formatTimestamp("20240312090507123456"));
        assertEquals("2016-12-31 23:59:58", AppUtils.formatTimestamp("20161231235958"));
        assertEquals("", AppUtils.formatTimestamp("2016123123595"));
        assertEquals("", AppUtils.formatTimestamp(null));
    }
}
