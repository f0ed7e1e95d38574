/*
 * Static helper that assigns a NavigationController to a NewAssetsFragment's
 * rootNavigationController field, storing the given value without any check.
 */
package net.solrarel.app.newassets;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class NewAssetsRootNavigationInjector implements MembersInjector {
  public static void injectRootNavigationController(NewAssetsFragment instance, NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
