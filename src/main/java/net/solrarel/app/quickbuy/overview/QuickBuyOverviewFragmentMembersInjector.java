package net.solrarel.app.quickbuy.overview;

import app.callbacks.PayPalCallbacks;

import p8.b_2;

public abstract class QuickBuyOverviewFragmentMembersInjector implements b_2 {
  public static void injectQuickBuyNavigationController(QuickBuyOverviewFragment instance,
      PayPalCallbacks quickBuyNavigationController) {
    instance.quickBuyNavigationController = quickBuyNavigationController;
  }
}
