package net.solrarel.app.markets;

import dagger.internal.d_2;

public abstract class MainMarketViewModelProvider implements d_2 {
    public static String getViewModelName() {
        // Returns the name held by MainMarketViewModelClass, cast to String.
        return (String) dagger.internal.g_2.e(MainMarketViewModelClass.getViewModelClassName());
    }
}
