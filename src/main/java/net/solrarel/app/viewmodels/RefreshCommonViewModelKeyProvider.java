/*
 * Supplies the common refresh view model's class name as a key string, and throws if that name is
 * null.
 */
package net.solrarel.app.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RefreshCommonViewModelKeyProvider implements Factory {
    public static String provideKey() {
        return Preconditions.checkNotNullFromProvides(RefreshCommonViewModelName.viewModelClassName());
    }
}
