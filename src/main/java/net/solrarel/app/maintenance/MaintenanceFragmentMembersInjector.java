/*
 * Static helper that stores a NavigatorManager by assigning MaintenanceFragment's navigatorManager
 * field directly, so that field must be visible within this package.
 */
package net.solrarel.app.maintenance;

import net.solrarel.app.managers.NavigatorManager;
import dagger.MembersInjector;

public abstract class MaintenanceFragmentMembersInjector implements MembersInjector {
    public static void injectNavigatorManager( MaintenanceFragment maintenanceFragment, NavigatorManager navigatorManager) {
        maintenanceFragment.navigatorManager = navigatorManager;
    }
}
