/*
 * Supplies the update-app view model's class name as a key string, and throws if that name is
 * null.
 */
package net.solrarel.app.updateapp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UpdateAppViewModelKeyProvider implements Factory {
    public static String provideKey() {
        return Preconditions.checkNotNullFromProvides(UpdateAppViewModelName.viewModelClassName());
    }
}
