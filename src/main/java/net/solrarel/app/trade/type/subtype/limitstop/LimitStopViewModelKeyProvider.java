package net.solrarel.app.trade.type.subtype.limitstop;

import dagger.internal.g_2;

import dagger.internal.d_2;

public abstract class LimitStopViewModelKeyProvider implements d_2 {
    /**
     * Delegates to LimitStopViewModelKey so the name is kept in one place.
     */
    public static String resolveViewModelClassName() {
        return g_2.e(LimitStopViewModelKey.viewModelClassName());
    }
}
