package common.lib.app.mvp;

/**
 * Marker for the presenters and controllers of the app's screens.
 */
public interface BasePresenter {
}
