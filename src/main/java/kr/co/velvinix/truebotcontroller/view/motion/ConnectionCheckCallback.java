/*
 * GPS-state listener that ConnectionCheckListener hands to LocationHelper.checkGpsEnabled, passing
 * itself in; that listener is the only state it keeps.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import app.common.LocationHelper.GpsStateListener;

class ConnectionCheckCallback implements GpsStateListener {

    final ConnectionCheckListener listener;

    ConnectionCheckCallback(ConnectionCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGpsChecked(boolean enabled) {
    }
}
