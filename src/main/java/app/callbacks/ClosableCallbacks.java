/*
 * Single hook the implementer runs when something reports that it closed.
 */
package app.callbacks;

public interface ClosableCallbacks {
    void onClosed();
}
