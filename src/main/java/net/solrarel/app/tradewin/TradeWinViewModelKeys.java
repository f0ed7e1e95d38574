/*
 * Supplies the TradeWin view model's class name as a string, throwing if the name source returns
 * null.
 */
package net.solrarel.app.tradewin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradeWinViewModelKeys implements Factory<String> {
    public static String viewModelClass() {
        return Preconditions.checkNotNullFromProvides(TradeWinViewModelName.viewModelClassName());
    }
}
