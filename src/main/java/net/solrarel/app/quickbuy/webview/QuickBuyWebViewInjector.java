/*
 * Injection entry point that fills the dependencies of a QuickBuyWebViewFragment.
 */
package net.solrarel.app.quickbuy.webview;

public interface QuickBuyWebViewInjector {
    void inject(QuickBuyWebViewFragment quickBuyWebViewFragment);
}
