/*
 * Posted alongside StartRecordingRunnable with the same 200 ms delay; it only registers the device
 * with the controller's logger.
 */
package kr.co.velvinix.truebotcontroller.view.main;

class StopLoggingRunnable implements Runnable {

    final BluetoothController controller;

    StopLoggingRunnable(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.logger.registerDevice();
    }
}
