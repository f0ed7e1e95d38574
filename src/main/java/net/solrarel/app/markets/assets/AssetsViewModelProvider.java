/*
 * Returns the assets view model class name through Dagger's null check for provided values; the
 * literal behind it cannot be null.
 */
package net.solrarel.app.markets.assets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AssetsViewModelProvider implements Factory {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(AssetsViewModelClass.getViewModelClassName());
    }
}
