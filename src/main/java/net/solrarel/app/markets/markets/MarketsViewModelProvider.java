/*
 * Returns the markets view model class name through Dagger's null check for provided values; the
 * wrapped literal cannot be null.
 */
package net.solrarel.app.markets.markets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MarketsViewModelProvider implements Factory {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(MarketsViewModelClass.getViewModelClassName());
    }
}
