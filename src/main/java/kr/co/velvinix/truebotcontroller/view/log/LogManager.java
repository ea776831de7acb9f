/*
 * Buffers controller log entries in memory, persists them as JSON in preferences, and uploads them
 * or a device registration through an API client. The constructor restores at most the newest 1000
 * saved entries; addLog appends while keeping the buffer at 1000; saveLogs writes it back;
 * sendLogs uploads it. LogSendCallback and RegisterCallback reach back into context, logDto and
 * listener, and a successful upload reply clears both the buffer and the saved copy. Replies given
 * as plain strings are logged and handed to the optional listener.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import d.a.a.a.network.ApiClient;
import app.remote.api.LogSender;
import app.common.AppUtils;
import app.common.BaseDialogActivity;
import app.common.PreferenceHolder;

import java.util.List;

import kr.co.velvinix.truebotcontroller.model.dto.DeviceInfoDTO;
import kr.co.velvinix.truebotcontroller.model.dto.LogCommonDTO;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;
import kr.co.velvinix.truebotcontroller.model.dto.LogDTO;
import kr.co.velvinix.truebotcontroller.model.dto.VersionDTO;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;
import kr.co.velvinix.truebotcontroller.view.splash.SplashListener;

public class LogManager implements LogListener, LogSender {
    /**
     * Shared with the callbacks, which use it for preference reads and writes.
     */
    BaseDialogActivity context;
    private Gson gson = null;
    private ApiClient registerClient;
    /**
     * In-memory log buffer, oldest entry first; LogSendCallback clears it after an upload reply.
     */
    LogDTO logDto = null;

    /**
     * Optional; null means replies are only logged.
     */
    SplashListener listener;

    public LogManager(BaseDialogActivity context) {
        gson = new Gson();
        this.context = context;
        registerClient = new ApiClient<>(this, context);
        logDto = new LogDTO();

        // Each call here reads preferences again, so the saved text is fetched up to three times.
        if(loadSavedLog() != null && !loadSavedLog().isEmpty()) {
            LogCommonDTO[] datas = gson.fromJson(loadSavedLog(), LogCommonDTO[].class);

            // 사이즈를 1000까지만 추출하고 로컬 변수로 이동함.
            if(datas.length > 1000) {
                // Keeps the newest 1000 entries: with 1500 saved, i runs from 500 to 1499.
                for(int i = (datas.length - 1000); i < datas.length; i ++) {
                    logDto.getLogData().add(datas[i]);
                }
            } else {
                for (LogCommonDTO dto : datas)
                    logDto.getLogData().add(dto);
            }

            Log.d("[TRUETRUE TAG] ", "[TEST][LOAD] LodDTO Size : "+logDto.getLogData().size());
        }
    }

    // 저장한 로그 로드
    public String loadSavedLog() {
        String originValue = PreferenceHolder.PREFS.getLogData(context);
        // A missing value becomes an empty string, so callers never get null.
        if( null == originValue || originValue.isEmpty())
            originValue = "";

        StringBuffer buffer = new StringBuffer();
        buffer.append(originValue);
        return buffer.toString();
    }

    @Override
    public <T> void send(T response) {
        Log.d("[TRUETRUE TAG] ", "전송 성공");
    }

    @Override
    public void send(String response) {
        Log.e("[TRUETRUE TAG] ", response);
        // The string is logged at error level and then forwarded only when a listener is set.
        if( null != listener)
            listener.send(response);
    }

    // 로그 추가
    public void addLog(MainActivity activity, LogControllerDTO data) {
        // Entries are dropped silently when no device info is saved or the controller is not
        // recording.
        if(PreferenceHolder.PREFS.getTrueInfo(activity) == null)
            return;

        if(!activity.getController().isRecording())
            return;

        LogCommonDTO logCommonDTO = new LogCommonDTO<LogControllerDTO>();
        logCommonDTO.deviceInfo = new DeviceInfoDTO(activity);
        logCommonDTO.version = new VersionDTO(activity);
        logCommonDTO.data = data;
        logCommonDTO.appName = "TruebotController";
        // Missing serial or name fields are stored as empty strings rather than null.
        logCommonDTO.serialNumber = PreferenceHolder.PREFS.getTrueInfo(activity).Serial == null ? "" : PreferenceHolder.PREFS.getTrueInfo(activity).Serial;
        logCommonDTO.truetrueName = PreferenceHolder.PREFS.getTrueInfo(activity).BLE == null ? "" : PreferenceHolder.PREFS.getTrueInfo(activity).BLE;
        logCommonDTO.date = AppUtils.getCurrentTimestamp();

        Log.d("[TRUETRUE TAG] ", "[Update Log Date] : "+logCommonDTO.date);

        // The id joins the device UUID and the timestamp, so two entries from one device in the
        // same timestamp share an id.
        logCommonDTO.id = logCommonDTO.deviceInfo.deviceUUID + "_" + logCommonDTO.date;
        // 1000 사이즈만 캐시함.
        if(logDto.getLogData().size() > 999) {
            logDto.getLogData().remove(0);
        }

        logDto.getLogData().add(logCommonDTO);

        Log.d("[TRUETRUE TAG] ", "[Update Log Size] : "+logDto.getLogData().size());
    }

    public void addConnectionLog(MainActivity activity, boolean isConnect) {
        LogControllerDTO connectLog = new LogControllerDTO();
        // Connect and disconnect events share type code C0012 and differ only by action.
        connectLog.setAction(isConnect ? LogControllerDTO.ACTION_TYPE.CONNECT.toString() : LogControllerDTO.ACTION_TYPE.DISCONNECT.toString());
        connectLog.setType(LogControllerDTO.TYPE_CODE.C0012);

        addLog(activity, connectLog);
    }

    // 로그 콜백
    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    // 대기 중인 로그 전송
    public boolean sendPendingLogs() {
        // Returns true when an upload is started, not when it succeeds; offline or with an empty
        // buffer nothing is sent.
        if(AppUtils.isOnline(context) && logDto.getLogData().size() > 0) {
            sendLogs();
            return true;
        }

        return false;
    }

    // 등록
    public void registerDevice() {
        // Offline the registration is skipped with no retry here.
        if(!AppUtils.isOnline(context))
            return;

        Bundle data = new Bundle();
        // Saved device info must exist, since every field read here dereferences it.
        data.putString("kr.co.velvinix.truebot.intent.register_date", AppUtils.formatTimestamp(PreferenceHolder.PREFS.getTrueInfo(context).Date));
        String savedRev = PreferenceHolder.PREFS.getTrueInfo(context).REV;
        // The REV value is sent when present; a null or empty REV falls back to the Build value.
        data.putString("kr.co.velvinix.truebot.intent.register_build_info", ( null == savedRev || savedRev.isEmpty()) ? PreferenceHolder.PREFS.getTrueInfo(context).Build : savedRev);
        data.putString("kr.co.velvinix.truebot.intent.register_bluetooth_name", PreferenceHolder.PREFS.getTrueInfo(context).BLE);
        data.putString("kr.co.velvinix.truebot.intent.register_serial_no", PreferenceHolder.PREFS.getTrueInfo(context).Serial);
        registerClient.register(data, new RegisterCallback(this));
    }

    // 로그 임시 저장
    public void saveLogs() {
        // With nothing buffered the saved copy is left untouched.
        if(logDto == null || logDto.getLogData().size() == 0)
            return;

        LogCommonDTO[] logCommonDTO;
        List<LogCommonDTO> logs;
        if(logDto.getLogData().size() > 1000)
            logs = logDto.getLogData().subList(logDto.getLogData().size()-1000-1, logDto.getLogData().size()-1);
        else
            logs = logDto.getLogData();

        logCommonDTO = new LogCommonDTO[logs.size()];
        logCommonDTO = logDto.getLogData().toArray(logCommonDTO);
        // This JSON is what the constructor reads back on the next start.
        PreferenceHolder.PREFS.saveLogData(context, gson.toJson(logCommonDTO));
        Log.d("[TRUETRUE TAG] ", "[TEST][SAVE] LodDTO Size : "+logs.size());
    }

    // 로그 전송
    public void sendLogs() {
        // Sends the whole buffer without an online check; the buffer stays until LogSendCallback
        // receives the reply.
        LogCommonDTO[] logCommonDTO;
        logCommonDTO = new LogCommonDTO[logDto.getLogData().size()];
        logCommonDTO = logDto.getLogData().toArray(logCommonDTO);
        Bundle data = new Bundle();
        data.putString("kr.co.velvinix.truebot.intent.data", gson.toJson(logCommonDTO));
        registerClient.sendLog(data, new LogSendCallback(this));
    }
}
