/*
 * Reconnects the controller's service to its stored device address; it is posted 1000 ms after an
 * unexpected disconnect.
 */
package kr.co.velvinix.truebotcontroller.view.main;

class ConnectDeviceRunnable implements Runnable {

    final BluetoothController controller;

    ConnectDeviceRunnable(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.bluetoothService.connectAddress(controller.deviceAddress);
    }
}
