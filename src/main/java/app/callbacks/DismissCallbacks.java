/*
 * Single-method hook through which callers ask the implementer to dismiss.
 */
package app.callbacks;

public interface DismissCallbacks {
    void dismiss();
}
