/*
 * Checks whether GPS is on and, if it is not, asks Google Play services location settings to
 * verify it or prompt the user. The constructor builds one high-accuracy LocationSettingsRequest,
 * with a 10 s interval and a 2 s fastest interval, that every check reuses. checkGpsEnabled
 * answers at once when the GPS provider is enabled. Otherwise it runs a settings check: success is
 * reported through LocationSuccessListener, and failure is handled by
 * LocationSettingsFailureListener, which reads context from this helper.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

public class LocationHelper {
    /**
     * Package-visible because the failure listener reads it. It must be an Activity for
     * checkGpsEnabled's casts to succeed.
     */
    Context context;
    private LocationManager locationManager;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        settingsClient = LocationServices.getSettingsClient(context);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
    }

    public Boolean isGpsEnabled() {
        if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The callback may be null. It receives true either directly or after the settings check
     * passes, and it is not called on failure. On failure the user may be prompted instead, and
     * the answer comes back as an activity result.
     */
    public void checkGpsEnabled(GpsStateListener callback) {
        if(this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //gps이미켜져잇는경우
            if(callback != null) {
                callback.onGpsChecked(true);
            }

        } else {

            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
            // Listeners registered with an Activity are removed when that activity stops. The cast
            // throws ClassCastException if the helper was built with a Context that is not an
            // Activity.
            task.addOnSuccessListener((Activity) context, new LocationSuccessListener(this, callback));
            task.addOnFailureListener((Activity) context, new LocationSettingsFailureListener(this));
        }
    }

    public interface GpsStateListener {
        void onGpsChecked(boolean gpsIsOn);
    }

}
