/*
 * Callback with no arguments, invoked to signal a cancellation.
 */
package app.listeners;

public interface CancelListener {

    void onCancel();
}
