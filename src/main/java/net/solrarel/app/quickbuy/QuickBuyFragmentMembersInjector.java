/*
 * Static setter that writes the given NavigationController into the fragment's
 * rootNavigationController field, visible from this package.
 */
package net.solrarel.app.quickbuy;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class QuickBuyFragmentMembersInjector implements MembersInjector {
  public static void injectRootNavigationController(QuickBuyFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
