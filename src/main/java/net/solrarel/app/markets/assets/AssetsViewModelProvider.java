package net.solrarel.app.markets.assets;

import dagger.internal.d_2;

public abstract class AssetsViewModelProvider implements d_2 {
    public static String getViewModelName() {
        // Returns the name held by AssetsViewModelClass, cast to String.
        return (String) dagger.internal.g_2.e(AssetsViewModelClass.getViewModelClassName());
    }
}
