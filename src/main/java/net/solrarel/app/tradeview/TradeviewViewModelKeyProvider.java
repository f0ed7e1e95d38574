package net.solrarel.app.tradeview;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class TradeviewViewModelKeyProvider implements d_2 {
    /**
     * Delegates to TradeviewViewModelKey so the name is kept in one place.
     */
    public static String resolveViewModelClassName() {
        return g_2.e(TradeviewViewModelKey.viewModelClassName());
    }
}
