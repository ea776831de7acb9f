package common.lib.app.mvp;

/**
 * Marker for the views of the app's screens.
 */
public interface BaseView {
}
