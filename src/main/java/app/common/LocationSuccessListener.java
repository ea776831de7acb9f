/*
 * Reports a successful settings check from LocationHelper: when location settings already satisfy
 * the high-accuracy request, it tells the caller's GpsStateListener that GPS is on, skipping a
 * null callback.
 */
package app.common;

import android.annotation.SuppressLint;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    final LocationHelper owner;
    final LocationHelper.GpsStateListener callback;

    LocationSuccessListener(final LocationHelper owner, LocationHelper.GpsStateListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        if(callback != null) {
            callback.onGpsChecked(true);
        }
    }
}
