/*
 * Handler given to BluetoothService; it leaves every message to the base Handler and is bound to
 * the looper of the thread that constructs it.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {

    final BluetoothController controller;

    ControllerHandler(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
