/*
 * GpsStateListener that keeps a MotionControlFragment as its only field and receives an enabled
 * flag through onGpsChecked.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import app.common.LocationHelper.GpsStateListener;

class GyroStateCallback implements GpsStateListener {

    final MotionControlFragment fragment;

    GyroStateCallback(MotionControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGpsChecked(boolean enabled) {
    }
}
