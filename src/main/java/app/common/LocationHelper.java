package app.common;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import c.b.a.a.g.f_2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

/**
 * Checks whether GPS is on and, when it is off, asks location services whether the settings can be
 * turned on.
 */
public class LocationHelper {
    Context context;
    private LocationManager locationManager;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;

    public LocationHelper(Context context) {
        this.context = context;
        // context must be an Activity, because checkGpsEnabled and the failure listener cast it to
        // one.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        settingsClient = LocationServices.a(context);
        locationRequest = LocationRequest.b();
        // Asks for the high-accuracy priority, which needs GPS, when checking the settings.
        locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.b(10000L);
        locationRequest.a(2000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.a();
        builder.a(true);
    }

    public Boolean isGpsEnabled() {
        // Reads only the GPS provider; network location is not considered.
        if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    public void checkGpsEnabled(GpsStateListener callback) {
        // GPS already on: the callback gets true at once, with no settings request.
        if(this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //gps이미켜져잇는경우
            if(callback != null) {
                callback.onGpsChecked(true);
            }

        } else {

            // Success reports true. Failure may open a resolution prompt, and its result comes
            // back through onActivityResult rather than this callback.
            f_2<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
            task.a((Activity) context, new LocationSuccessListener(this, callback));
            task.a((Activity) context, new LocationSettingsFailureListener(this));
        }
    }

    public interface GpsStateListener {
        void onGpsChecked(boolean gpsIsOn);
    }

}
