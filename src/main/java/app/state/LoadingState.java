/*
 * Shared singleton MediaEvent for the loading state. The private constructor leaves INSTANCE as
 * the way to get it.
 */
package app.state;

public final class LoadingState extends MediaEvent {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
        super();
    }
}
