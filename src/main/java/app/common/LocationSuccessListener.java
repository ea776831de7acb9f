package app.common;

import android.annotation.SuppressLint;

import c.b.a.a.g.d_2;

import com.google.android.gms.location.LocationSettingsResponse;

class LocationSuccessListener implements d_2<LocationSettingsResponse> {
    final LocationHelper owner;
    final LocationHelper.GpsStateListener callback;

    LocationSuccessListener(final LocationHelper owner, LocationHelper.GpsStateListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void a(LocationSettingsResponse locationSettingsResponse) {
        // Reports GPS as on. A null callback is skipped.
        if(callback != null) {
            callback.onGpsChecked(true);
        }
    }
}
