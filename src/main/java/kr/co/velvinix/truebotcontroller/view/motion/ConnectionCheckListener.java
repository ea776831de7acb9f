/*
 * Dialog listener that, on confirm, starts a GPS-enabled check through LocationHelper and gives it
 * a ConnectionCheckCallback that wraps this listener.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import d.a.a.a.a.dialog.DialogListener;
import app.common.LocationHelper;

class ConnectionCheckListener implements DialogListener {

    final MotionControlFragment fragment;

    ConnectionCheckListener(MotionControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // A new helper is built on each confirm, from the fragment's current context.
        LocationHelper helper = new LocationHelper(fragment.getContext());
        helper.checkGpsEnabled(new ConnectionCheckCallback(this));
    }
    
}
