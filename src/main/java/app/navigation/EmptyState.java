/*
 * Singleton NavigatorEvent with no payload; its private constructor passes null to super.
 */
package app.navigation;

public final class EmptyState extends navigation.NavigatorEvent {

    public static final int $stable = 0;

    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(null);
    }
}
