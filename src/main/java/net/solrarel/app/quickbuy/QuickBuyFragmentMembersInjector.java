package net.solrarel.app.quickbuy;

import net.solrarel.app.NavigationController;

import p8.b_2;

public abstract class QuickBuyFragmentMembersInjector implements b_2 {
  public static void injectRootNavigationController(QuickBuyFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
