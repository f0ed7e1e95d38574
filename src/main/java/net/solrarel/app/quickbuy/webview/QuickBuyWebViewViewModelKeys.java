/*
 * Returns a fixed key string naming the quick-buy web view view model.
 */
package net.solrarel.app.quickbuy.webview;

public abstract class QuickBuyWebViewViewModelKeys {
    public static String getViewModelKey() {
        return "net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModel";
    }
}
