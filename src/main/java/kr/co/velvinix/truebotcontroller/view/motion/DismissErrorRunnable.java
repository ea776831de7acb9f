/*
 * When run, closes the fragment's dialog if it is still showing and puts up a message dialog with
 * the gyro error string in its place, with an EmptyDismissListener attached.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import d.a.a.a.a.dialog.MessageDialog;
import kr.co.velvinix.truebotcontroller.R;

class DismissErrorRunnable implements Runnable {

    final MotionControlFragment fragment;

    DismissErrorRunnable(MotionControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the dialog has already closed, nothing is shown; fragment.dialog must be non-null by
        // the time this runs.
        if (fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
            MessageDialog.showMessage(fragment.getActivity(), fragment.getString(R.string.error_gyro_do_not_lodding), false).setListener(new EmptyDismissListener(this));
        }
    }
}
