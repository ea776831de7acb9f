/*
 * Confirm action of the connect failure dialog: it sets the service state to NONE and, when a
 * motion fragment exists, hides the connecting dialog and disables motion control.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import d.a.a.a.a.dialog.DialogListener;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.BluetoothService;

class DisconnectDialogListener implements DialogListener {

    final MainActivity activity;

    DisconnectDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.controller.getBluetoothService().setState(BluetoothService.State.NONE);

        if (activity.motionFragment != null) {
            activity.hideConnectingDialog();
            activity.setMotionControlEnabled(false);
        }
    }
}
