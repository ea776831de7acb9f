package app.core.shared.base;

/**
 * Marker for the contracts between a screen and its helpers.
 */
public interface BaseContract {
}
