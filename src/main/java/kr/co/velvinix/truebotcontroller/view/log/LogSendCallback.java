/*
 * Handles the reply to a log upload: it logs the three reply fields, empties the manager's buffer
 * and saved copy, and passes the reply on to the manager's listener if one is set. String replies
 * are delegated to LogManager.send.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import android.util.Log;

import app.remote.api.LogSender;
import app.common.PreferenceHolder;

import kr.co.velvinix.truebotcontroller.model.dto.receive.TrueTrueLogResponseDTO;

class LogSendCallback implements LogSender {
    final LogManager logManager;

    LogSendCallback(LogManager logManager) {
        this.logManager = logManager;
    }

    @Override
    public <T> void send(T response) {
        // The cast expects the upload reply type; any other type fails with ClassCastException
        // here.
        TrueTrueLogResponseDTO trueTrueResponseDTO = (TrueTrueLogResponseDTO)response;

        Log.d("[TRUETRUE TAG] ", String.format("Log 수신 결과 : %s, 중복 : %s, 삽입 : %s", trueTrueResponseDTO.getResult(), trueTrueResponseDTO.getDuplication(), trueTrueResponseDTO.getInsert()));
        // Cleared on any typed reply, whatever its result, duplication or insert values say.
        logManager.logDto.getLogData().clear();
        // Overwriting with an empty string makes the next LogManager start restore nothing.
        PreferenceHolder.PREFS.saveLogData(logManager.context, "");
        if(logManager.listener != null) {
            logManager.listener.send(response);
        }
    }

    @Override
    public void send(String response) {
        logManager.send(response);
    }
}
