/*
 * Single shared MaintenanceEvent value; the private constructor leaves INSTANCE as the only
 * instance.
 */
package net.solrarel.app.maintenance;

public final class MaintenanceRoute extends MaintenanceEvent {

    public static final int $stable = 0;

    public static final MaintenanceRoute INSTANCE = new MaintenanceRoute();

    private MaintenanceRoute() {
        super();

    }
}
