/*
 * Handles a failed location settings check from LocationHelper.checkGpsEnabled by reading the
 * ApiException status code. When the problem can be resolved, it starts the system resolution
 * dialog on the helper's activity, and the answer returns under
 * LocationConstants.REQUEST_CHECK_SETTINGS. When settings cannot be changed from the app, it logs
 * an error and shows a long toast.
 */
package app.common;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

class LocationSettingsFailureListener implements OnFailureListener {

    final LocationHelper owner;


    LocationSettingsFailureListener(final LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        // Assumes the failure is an ApiException; any other exception type throws
        // ClassCastException here. Status codes other than the two cases fall through the switch
        // with no action.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // The helper's context must be an Activity for this cast.
                    rae.startResolutionForResult((Activity)owner.context, LocationConstants.REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sie) {
                    // If the intent cannot be sent, this is only logged, and the GpsStateListener
                    // is not notified.
                    Log.i("ContentValues", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be " +
                        "fixed here. Fix in Settings.";
                Log.e("ContentValues", errorMessage);
                Toast.makeText(owner.context, errorMessage, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
