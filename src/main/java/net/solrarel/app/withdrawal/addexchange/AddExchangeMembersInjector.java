package net.solrarel.app.withdrawal.addexchange;

import net.solrarel.app.NavigationController;

public abstract class AddExchangeMembersInjector implements p8.b_2 {
  /**
   * Injects {@link AddExchangeFragment#rootNavigationController}
   */
  public static void injectRootNavigationController(AddExchangeFragment instance,
      NavigationController rootNavigationController) {
    // Plain assignment, so rootNavigationController must be visible inside this package.
    instance.rootNavigationController = rootNavigationController;
  }
}
