/*
 * Exposes the AppPreferences singleton as the static constant PREFS for shorter access.
 */
package app.common;

public class PreferenceHolder {

    public final static AppPreferences PREFS = AppPreferences.INSTANCE;

}
