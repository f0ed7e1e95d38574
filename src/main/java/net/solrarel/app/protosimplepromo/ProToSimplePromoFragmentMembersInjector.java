package net.solrarel.app.protosimplepromo;

import net.solrarel.app.NavigationController;

import p8.b_2;

public abstract class ProToSimplePromoFragmentMembersInjector implements b_2 {
  /**
   * This writes the field directly, so the field must stay visible within this package.
   */
  public static void injectNavigationController(ProToSimplePromoFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
