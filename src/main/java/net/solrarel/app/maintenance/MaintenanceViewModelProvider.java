package net.solrarel.app.maintenance;

import dagger.internal.d_2;

public abstract class MaintenanceViewModelProvider implements d_2 {
    public static String getViewModelName() {
        // Returns the name held by MaintenanceViewModelClass, cast to String.
        return (String) dagger.internal.g_2.e(MaintenanceViewModelClass.getViewModelClassName());
    }
}
