/*
 * Stateless variant of DashboardPrompt; the private constructor leaves INSTANCE as its only
 * object.
 */
package net.solrarel.app.dashboard;

public final class DashboardEventSecond extends DashboardPrompt {
    public static final int $stable = 0;
    public static final DashboardEventSecond INSTANCE = new DashboardEventSecond();

    private DashboardEventSecond() {
        super();
    }
}
