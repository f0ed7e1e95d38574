/*
 * Injection entry point that HiltMaintenanceFragment reaches through its generated component.
 */
package net.solrarel.app.maintenance;

public interface MaintenanceFragmentComponent {
    void injectFragment( MaintenanceFragment fragment);
}
