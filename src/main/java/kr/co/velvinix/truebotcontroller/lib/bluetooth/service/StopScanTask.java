/*
 * Runnable that startScan posts to run 30000 ms later; when it runs it stops the scan only if one
 * is still going.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

class StopScanTask implements Runnable {
    final DeviceListActivity activity;

    StopScanTask(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.scanning) {
            activity.stopScan();
        }
    }
}
