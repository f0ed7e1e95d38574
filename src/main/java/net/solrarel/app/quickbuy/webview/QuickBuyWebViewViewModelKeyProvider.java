package net.solrarel.app.quickbuy.webview;

import dagger.internal.g_2;

public abstract class QuickBuyWebViewViewModelKeyProvider implements dagger.internal.d_2 {
    public static String getViewModelKey() {
        // Returns the key from QuickBuyWebViewViewModelKeys, cast to String, with no other source.
        return (String) g_2.e(QuickBuyWebViewViewModelKeys.getViewModelKey());
    }
}
