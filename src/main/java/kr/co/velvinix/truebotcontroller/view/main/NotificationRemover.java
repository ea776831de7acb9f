/*
 * Runs 800 ms after dismissNotification: it starts the controller's main-thread reset and, when a
 * logger exists, saves its logs.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import android.util.Log;

class NotificationRemover implements Runnable {

    final BluetoothController controller;

    NotificationRemover(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Log.d("[TRUETRUE TAG] ", "actionRemoveNotify");

        controller.resetAfterDisconnect();

        if (controller.getLogger() != null) {
            controller.getLogger().saveLogs();
        }
    }
}
