package app.listeners;

/**
 * Callback with no payload; it only signals that an operation finished.
 */
public interface CompletionListener {
    /**
     * Callback method to be invoked when an operation is completed.
     */
    void onCompletion();
}
