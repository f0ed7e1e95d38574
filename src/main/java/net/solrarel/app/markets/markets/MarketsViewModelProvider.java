package net.solrarel.app.markets.markets;

public abstract class MarketsViewModelProvider implements dagger.internal.d_2 {
    public static String getViewModelName() {
        // Returns the name held by MarketsViewModelClass, cast to String.
        return (String) dagger.internal.g_2.e(MarketsViewModelClass.getViewModelClassName());
    }
}
