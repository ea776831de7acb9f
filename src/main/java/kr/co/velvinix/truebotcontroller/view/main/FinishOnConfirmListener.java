/*
 * Closes MainActivity when its dialog is confirmed; used by the dialog shown when BLE is not
 * supported.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import d.a.a.a.a.dialog.DialogListener;

class FinishOnConfirmListener implements DialogListener {

    final MainActivity activity;

    FinishOnConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
