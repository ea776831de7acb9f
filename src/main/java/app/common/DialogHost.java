package app.common;

/**
 * Marker for the screens that show the app's dialogs.
 */
public interface DialogHost {
}
