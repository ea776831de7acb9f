/*
 * Handles the reply to a device registration by its result code. Codes -3, -2 and -1 only produce
 * a log message; codes 1 and 2 both store the saved serial as registered. Any other code does
 * nothing, and string replies are delegated to LogManager.send.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import android.util.Log;

import app.remote.api.LogSender;
import app.common.PreferenceHolder;

import kr.co.velvinix.truebotcontroller.model.dto.receive.TrueTrueResponseDTO;

class RegisterCallback implements LogSender {
    final LogManager logManager;

    RegisterCallback(LogManager logManager) {
        this.logManager = logManager;
    }

    @Override
    public <T> void send(T response) {
        TrueTrueResponseDTO trueTrueResponseDTO = (TrueTrueResponseDTO)response;
        String errorString = null;
        // The negative codes only choose a message for the log below; nothing is stored and no
        // retry follows.
        switch(trueTrueResponseDTO.resultCode) {
            case -3:
                errorString = "시스템 오류";
                break;
            case -2:
                errorString = "구매날짜 NULL";
                break;
            case -1:
                errorString = "시리얼 번호 NULL";
                break;
            case 1:
                Log.d("[TRUETRUE TAG] ", "TrueTrue AS 등록 완료");
                // Records the serial read from saved device info, which must exist here or this
                // dereference fails.
                PreferenceHolder.PREFS.saveRegisterTrue(logManager.context, PreferenceHolder.PREFS.getTrueInfo(logManager.context).Serial);
                break;
            // An already registered device is stored the same way as a new registration.
            case 2:
                Log.i("[TRUETRUE TAG] ", "TrueTrue AS 등록된 값");
                PreferenceHolder.PREFS.saveRegisterTrue(logManager.context, PreferenceHolder.PREFS.getTrueInfo(logManager.context).Serial);
                break;
        }
        // Only the negative codes set a message, so codes 1 and 2 skip this line.
        if( errorString != null)
            Log.d("[TRUETRUE TAG] ", errorString);
    }

    @Override
    public void send(String response) {
        logManager.send(response);
    }
}
