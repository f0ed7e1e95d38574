package net.solrarel.app.quickbuy.webview;

import app.callbacks.FundsSelectionCallbacks;

public abstract class QuickBuyWebViewMembersInjector implements p8.b_2 {
    /**
     * Assigns the field directly, so depositNavigationController must stay visible within this
     * package.
     */
    public static void injectDepositNavigationController(QuickBuyWebViewFragment quickBuyWebViewFragment, FundsSelectionCallbacks fundsSelectionCallbacks) {
        quickBuyWebViewFragment.depositNavigationController = fundsSelectionCallbacks;
    }
}
