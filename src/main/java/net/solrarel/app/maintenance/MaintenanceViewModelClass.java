/*
 * Supplies the maintenance screen view model's fully qualified class name as a fixed string.
 */
package net.solrarel.app.maintenance;

public abstract class MaintenanceViewModelClass {
    public static String getViewModelClassName() {
        return "net.solrarel.app.maintenance.MaintenanceScreenViewModel";
    }
}
