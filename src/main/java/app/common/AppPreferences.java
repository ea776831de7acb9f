/*
 * Persists small app settings in SharedPreferences through one enum instance. Each value lives in
 * its own private preference file whose file name is the same string as its key, so no two
 * settings share a file. Writers open the file, put one value and call commit(), which writes
 * synchronously on the calling thread before returning. Readers fall back to a default when
 * nothing has been stored. The TrueInfoDTO record is stored as a Gson JSON string and parsed back
 * on read.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import kr.co.velvinix.truebotcontroller.model.dto.TrueInfoDTO;

/**
 * The single INSTANCE is also exposed as PreferenceHolder.PREFS; the enum keeps no state of its
 * own besides key constants, so every call reads or writes through the Context passed in.
 */
public enum AppPreferences {
    INSTANCE;

    /**
     * Each key is used both as the preference file name and as the key inside that file.
     */
    private static final String PREF_KEY_REGISTER_TRUETRUE = "kr.co.velvinix.truebotcontroller.register_truetrue";
    private static final String PREF_KEY_LOG_DATA = "kr.co.velvinix.truebotcontroller.log_data";
    private static final String PREF_KEY_UUID = "kr.co.velvinix.truebotcontroller.uuid";
    private static final String PREF_KEY_TRUE_INFO = "kr.co.velvinix.truebotcontroller.true_info";
    private static final String PREF_KEY_GYRO_NOTI = "kr.co.velvinix.truebotcontroller.gyro_noti";
    private static final String PREF_KEY_GET_BATTERY = "kr.co.velvinix.truebotcontroller.get_battery";

    public String getUuid(Context c) {
        // Returns an empty string when no UUID has been saved yet.
        return c.getSharedPreferences(PREF_KEY_UUID, Context.MODE_PRIVATE).getString(PREF_KEY_UUID, "");
    }

    /**
     * putBoolean takes a primitive, so a null Boolean is unboxed and throws NullPointerException
     * before anything is written.
     */
    public void setBatteryEnabled(Context c, Boolean enable) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_GET_BATTERY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(PREF_KEY_GET_BATTERY, enable);
        editor.commit();
    }

    public void setUuid(Context c, String uuid) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_UUID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString(PREF_KEY_UUID, uuid);
        editor.commit();
    }

    /**
     * A new Gson is made per call and the whole JSON is logged at debug level before it is stored.
     * Passing null stores the text "null", which getTrueInfo parses back to null.
     */
    public void saveTrueInfo(final Context c, final TrueInfoDTO trueInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(trueInfo);
        Log.d("[TRUETRUE TAG] ", String.format("Save Json: %s", json));
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_TRUE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString(PREF_KEY_TRUE_INFO, json);
        editor.commit();
    }

    public void setGyroNoti(final Context c, boolean bool) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_GYRO_NOTI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(PREF_KEY_GYRO_NOTI, bool);
        editor.commit();
    }

    public void saveLogData(final Context c, final String logData) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_LOG_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString(PREF_KEY_LOG_DATA, logData);
        editor.commit();
    }

    /**
     * Returns false when the flag was never set.
     */
    public boolean isGyroNoti(final Context c) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_GYRO_NOTI, Context.MODE_PRIVATE);
        return p.getBoolean(PREF_KEY_GYRO_NOTI, false);
    }

    /**
     * Returns an empty string when no log data has been saved; each save replaces the previous
     * text rather than appending.
     */
    public String getLogData(final Context c) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_LOG_DATA, Context.MODE_PRIVATE);
        return p.getString(PREF_KEY_LOG_DATA, "");
    }

    /**
     * Overwrites any ID saved earlier; only the latest value is kept.
     */
    public void saveRegisterTrue(final Context c, final String trueID) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_REGISTER_TRUETRUE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString(PREF_KEY_REGISTER_TRUETRUE, trueID);
        editor.commit();
    }

    /**
     * Returns null when nothing was saved. Otherwise Gson builds a new TrueInfoDTO from the stored
     * JSON on every call, so callers get a fresh object each time. Malformed JSON makes fromJson
     * throw JsonSyntaxException.
     */
    public TrueInfoDTO getTrueInfo(final Context c) {
        SharedPreferences p = c.getSharedPreferences(PREF_KEY_TRUE_INFO, Context.MODE_PRIVATE);
        String json = p.getString(PREF_KEY_TRUE_INFO, "");
        if (!json.isEmpty() && !json.equals("")) {
            Gson gson = new Gson();
            return gson.fromJson(json, TrueInfoDTO.class);
        }
        return null;
    }

}
