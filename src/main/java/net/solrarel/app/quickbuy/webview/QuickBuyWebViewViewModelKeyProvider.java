/*
 * Provides the web view view model key, passing it through Dagger's non-null check for provider
 * results.
 */
package net.solrarel.app.quickbuy.webview;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class QuickBuyWebViewViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(QuickBuyWebViewViewModelKeys.getViewModelKey());
    }
}
