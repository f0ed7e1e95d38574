package net.solrarel.app.featureblocked;

import net.solrarel.app.NavigationController;

public abstract class FeatureBlockedMembersInjector implements p8.b_2 {
  /**
   * Writes the field directly, so rootNavigationController must stay visible from this package.
   */
  public static void injectRootNavigationController(FeatureBlockedFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
