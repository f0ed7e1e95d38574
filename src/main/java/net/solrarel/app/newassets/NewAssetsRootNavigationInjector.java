package net.solrarel.app.newassets;

import net.solrarel.app.NavigationController;

public abstract class NewAssetsRootNavigationInjector implements p8.b_2 {
  /**
   * Writes the field directly, so rootNavigationController must stay visible to this package.
   */
  public static void injectRootNavigationController(NewAssetsFragment instance, NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
