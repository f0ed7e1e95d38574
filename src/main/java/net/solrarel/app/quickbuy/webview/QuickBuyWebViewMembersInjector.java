/*
 * Static setter that stores a FundsSelectionCallbacks in the fragment's
 * depositNavigationController field, which must be reachable from this package.
 */
package net.solrarel.app.quickbuy.webview;

import app.callbacks.FundsSelectionCallbacks;
import dagger.MembersInjector;

public abstract class QuickBuyWebViewMembersInjector implements MembersInjector {
    public static void injectDepositNavigationController(QuickBuyWebViewFragment quickBuyWebViewFragment, FundsSelectionCallbacks fundsSelectionCallbacks) {
        quickBuyWebViewFragment.depositNavigationController = fundsSelectionCallbacks;
    }
}
