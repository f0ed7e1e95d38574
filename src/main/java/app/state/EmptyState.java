/*
 * Shared singleton MediaEvent for the empty state. The private constructor leaves INSTANCE as the
 * way to get it.
 */
package app.state;

public final class EmptyState extends MediaEvent {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super();
    }
}
