package net.solrarel.app.maintenance;

import net.solrarel.app.managers.NavigatorManager;
import p8.b_2;

public abstract class MaintenanceFragmentMembersInjector implements b_2 {
    /**
     * Assigns the field directly. Neither argument is checked for null.
     */
    public static void injectNavigatorManager( MaintenanceFragment maintenanceFragment, NavigatorManager navigatorManager) {
        maintenanceFragment.navigatorManager = navigatorManager;
    }
}
