/*
 * Single hook the implementer runs when a retry is requested.
 */
package app.callbacks;

public interface RetryCallbacks {
    void onRetry();
}
