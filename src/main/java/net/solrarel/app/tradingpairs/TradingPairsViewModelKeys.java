/*
 * Supplies the TradingPairs view model's class name as a string, throwing if the name source
 * returns null.
 */
package net.solrarel.app.tradingpairs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradingPairsViewModelKeys implements Factory<String> {
    public static String viewModelClass() {
        return Preconditions.checkNotNullFromProvides(TradingPairsViewModelName.viewModelClassName());
    }
}
