/*
 * Tests LogManager through a started or connected MainActivity from the Robot fixture. It covers
 * the register callback storing the serial in a private preferences file, the cap of the 1000
 * newest entries while connected, and the same cap when loading saved entries. Entries are told
 * apart by their direction or id text.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.common.PreferenceHolder;
import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.Robot;
import kr.co.velvinix.truebotcontroller.model.dto.LogCommonDTO;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;
import kr.co.velvinix.truebotcontroller.model.dto.TrueInfoDTO;
import kr.co.velvinix.truebotcontroller.model.dto.receive.TrueTrueResponseDTO;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
    /**
     * Serves both as the preferences file name and as the key inside it.
     */
    private static final String REGISTER = "kr.co.velvinix.truebotcontroller.register_truetrue";
    private final Robot fixture = new Robot();

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void registerAnswerStoresTheSerialOnlyForCodes1And2() {
        MainActivity main = fixture.start();
        TrueInfoDTO info = new TrueInfoDTO();
        info.Serial = "TB1";
        // The saved info's serial is the value a successful register answer should store.
        PreferenceHolder.PREFS.saveTrueInfo(main, info);
        RegisterCallback callback = new RegisterCallback(main.getController().getLogger());
        SharedPreferences registered = main.getSharedPreferences(REGISTER, Context.MODE_PRIVATE);
        for (int code : new int[] {-3, -2, -1, 0, 1, 2}) {
            // Cleared each round, so a serial stored for one code cannot make a later code look
            // stored.
            registered.edit().clear().commit();
            TrueTrueResponseDTO answer = new TrueTrueResponseDTO();
            answer.resultCode = code;
            callback.send(answer);
            // Codes 1 and 2 store "TB1", while zero and negative codes leave the key unset.
            assertEquals("code " + code, code > 0 ? "TB1" : null, registered.getString(REGISTER, null));
        }
    }

    @Test
    public void addLogKeepsTheNewest1000WhileConnected() {
        MainActivity main = fixture.connect();
        LogManager logger = main.getController().getLogger();
        // Adds 1001 entries, 0 to 1000. The oldest, 0, is dropped, so the list runs from 1 to
        // 1000.
        for (int i = 0; i <= 1000; i++)
            logger.addLog(main, entry(i));
        List<LogCommonDTO> logs = logger.logDto.getLogData();
        assertEquals(1000, logs.size());
        assertEquals("1", ((LogControllerDTO) logs.get(0).data).getDirection());
        assertEquals("1000", ((LogControllerDTO) logs.get(999).data).getDirection());

        // The connection button is clicked to leave the connected state. After that, addLog leaves
        // the list as it was, checked by the identity of its last element.
        main.findViewById(R.id.btn_bluetooth_connect_status).performClick();
        Robot.idle(2000);
        LogCommonDTO last = logs.get(999);
        logger.addLog(main, entry(1001));
        assertSame(last, logs.get(999));
    }

    @Test
    public void loadKeepsTheNewest1000SavedEntries() {
        MainActivity main = fixture.start();
        JsonArray saved = new JsonArray();
        // Saves 1200 entries with ids 0 to 1199; loading keeps the last 1000, so ids run from 200
        // to 1199.
        for (int i = 0; i < 1200; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(i));
            saved.add(entry);
        }
        PreferenceHolder.PREFS.saveLogData(main, saved.toString());
        // A fresh LogManager picks up the saved log when it is constructed.
        List<LogCommonDTO> logs = new LogManager(main).logDto.getLogData();
        assertEquals(1000, logs.size());
        assertEquals("200", logs.get(0).id);
        assertEquals("1199", logs.get(999).id);
    }

    private static LogControllerDTO entry(int number) {
        LogControllerDTO entry = new LogControllerDTO(LogControllerDTO.TYPE_CODE.C0001);
        entry.setDirection(String.valueOf(number));
        return entry;
    }
}
