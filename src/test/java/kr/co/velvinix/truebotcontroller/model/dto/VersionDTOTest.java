/*
 * Serialises a VersionDTO with Gson and reads its truetruebot field. The test expects the saved
 * robot info's REV when set, else the text inside the parentheses of Build, else an empty string.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class VersionDTOTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String robotVersion() {
        return new Gson().toJsonTree(new VersionDTO(context)).getAsJsonObject().get("truetruebot").getAsString();
    }

    @Test
    public void robotVersionIsRevElseBuildInParentheses() {
        // With nothing saved the field is still present, since getAsString would fail on a missing
        // one, and it is empty.
        assertEquals("", robotVersion());
        // info with neither REV nor a Build in parentheses
        AppPreferences.INSTANCE.saveTrueInfo(context, new TrueInfoDTO());
        assertEquals("", robotVersion());

        TrueInfoDTO info = new TrueInfoDTO();
        // "TB-2 (1.7) 2016" yields 1.7, the part between the parentheses.
        info.Build = "TB-2 (1.7) 2016";
        AppPreferences.INSTANCE.saveTrueInfo(context, info);
        assertEquals("1.7", robotVersion());

        // Once REV is set, it wins over Build.
        info.REV = "2.0";
        AppPreferences.INSTANCE.saveTrueInfo(context, info);
        assertEquals("2.0", robotVersion());
    }
}
