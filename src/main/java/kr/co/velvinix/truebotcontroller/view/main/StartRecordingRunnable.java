/*
 * Runs 200 ms after the device info is handled: it sends START_RCD under the 'start_rcd' id,
 * enables motion control, sets recordingStarted, logs a successful connection and hides the
 * connecting dialog. If the service is null, nothing happens.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import app.remote.control.Direction;

class StartRecordingRunnable implements Runnable {

    final BluetoothController controller;

    StartRecordingRunnable(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.getBluetoothService() != null) {
            controller.getBluetoothService().writeCommand(Direction.START_RCD, null, "start_rcd", true);

            controller.view.setMotionControlEnabled(true);

            controller.recordingStarted = true;
            controller.logger.addConnectionLog(controller.activity, true);

            controller.view.hideConnectingDialog();
        }
    }
}
