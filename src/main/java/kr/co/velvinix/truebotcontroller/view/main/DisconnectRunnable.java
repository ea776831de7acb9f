/*
 * Resets the session on the main thread: it disables controls and clears flags, and if a device is
 * still held it sets disconnecting and stops notifications, so no automatic reconnect follows.
 */
package kr.co.velvinix.truebotcontroller.view.main;

class DisconnectRunnable implements Runnable {

    final BluetoothController controller;

    DisconnectRunnable(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.view.setMotionControlEnabled(false);
        controller.resetState();

        if (controller.getBluetoothService() != null && controller.getBluetoothService().getDevice() != null) {
            controller.disconnecting = true;
            controller.bluetoothService.stopNotification();
        }
    }
}
