package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import d.a.a.a.a.dialog.DialogListener;

/**
 * Confirming the "permission missing" message closes the device list.
 */
class ConfirmListener implements DialogListener {

    final DeviceListActivity activity;

    ConfirmListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
