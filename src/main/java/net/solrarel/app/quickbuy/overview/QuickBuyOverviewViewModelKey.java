/*
 * Provides the overview ViewModel's class-name string as a key, throwing via
 * checkNotNullFromProvides if it is null.
 */
package net.solrarel.app.quickbuy.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class QuickBuyOverviewViewModelKey implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(QuickBuyOverviewViewModelNames.getViewModelClassName());
    }
}
