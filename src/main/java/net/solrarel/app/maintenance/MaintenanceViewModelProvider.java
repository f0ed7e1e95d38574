/*
 * Returns the maintenance view model class name after Dagger's null check for provided values; the
 * string literal it wraps cannot be null.
 */
package net.solrarel.app.maintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MaintenanceViewModelProvider implements Factory {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(MaintenanceViewModelClass.getViewModelClassName());
    }
}
