package kr.co.velvinix.truebotcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LogJobTest {
    /**
     * The same name serves as both the preferences file and the key within it.
     */
    private static final String LOG_DATA = "kr.co.velvinix.truebotcontroller.log_data";
    /**
     * Each test gets its own fixture, closed in tearDown.
     */
    private final Robot fixture = new Robot();

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void actionsAreRecordedSavedOnDisconnectAndLoadedAtNextStart() throws InterruptedException {
        MainActivity main = fixture.connect();
        for (int id : new int[] {R.id.radio_motion_type_button, R.id.btn_front, R.id.btn_color_red,
                R.id.img_speed, R.id.btn_help, R.id.btn_bluetooth_connect_status}) {
            // Each click is followed by 100 ms of looper time, so every action is handled and
            // logged in order.
            main.findViewById(id).performClick();
            Robot.idle(100);
        }
        // The last click, on the connection status button, disconnects; the 2 s lets the log be
        // written to preferences.
        Robot.idle(2000);

        String json = main.getSharedPreferences(LOG_DATA, Context.MODE_PRIVATE).getString(LOG_DATA, "");
        JsonArray saved = JsonParser.parseString(json).getAsJsonArray();
        List<String> types = new ArrayList<>();
        for (JsonElement entry : saved)
            types.add(entry.getAsJsonObject().getAsJsonObject("data").get("type").getAsString());
        // connect, mode, STOP, front, red, speed, front at the new speed, help, STOP, status button
        assertEquals(Arrays.asList("C0012", "C0005", "C0002", "C0002", "C0013", "C0007", "C0002", "C0011", "C0002", "C0019"), types);

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new controller screen sends the saved entries by hand, and the call must return true.
        assertTrue(next.getController().getLogger().sendPendingLogs());
        // The upload's answer arrives on the main looper, so waitFor polls in real time for up to
        // 5 s.
        Robot.waitFor(() -> !fixture.server.logBodies.isEmpty());
        // The uploaded body must equal the saved array entry for entry.
        assertEquals(saved, JsonParser.parseString(fixture.server.logBodies.get(0)));
    }
}
