/*
 * Returns the trade view-model name from TradeViewModelName, failing through Preconditions when
 * that name is null.
 */
package net.solrarel.app.trade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradeViewModelLookup implements Factory {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(TradeViewModelName.viewModelName());
    }
}
