/*
 * Static setter that assigns a PayPalCallbacks object to the fragment's
 * quickBuyNavigationController field; the field must be reachable from this package.
 */
package net.solrarel.app.quickbuy.overview;

import app.callbacks.PayPalCallbacks;

import dagger.MembersInjector;

public abstract class QuickBuyOverviewFragmentMembersInjector implements MembersInjector {
  public static void injectQuickBuyNavigationController(QuickBuyOverviewFragment instance,
      PayPalCallbacks quickBuyNavigationController) {
    instance.quickBuyNavigationController = quickBuyNavigationController;
  }
}
