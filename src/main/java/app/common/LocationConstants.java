/*
 * Request code that LocationSettingsFailureListener passes to startResolutionForResult, so the
 * returned result can be matched.
 */
package app.common;

public class LocationConstants {
    public static final Integer REQUEST_CHECK_SETTINGS = 1002;
}
