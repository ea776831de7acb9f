/*
 * Posted on the main looper after a failed connect: it logs the failed connection and shows the
 * connect failure dialog.
 */
package kr.co.velvinix.truebotcontroller.view.main;

class ShowConnectFailedRunnable implements Runnable {

    final BluetoothController controller;

    ShowConnectFailedRunnable(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.logger.addConnectionLog(controller.activity, false);
        controller.view.showConnectFailedDialog();
    }
}
