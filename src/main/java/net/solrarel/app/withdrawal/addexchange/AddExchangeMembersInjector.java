/*
 * Static helper that writes the given NavigationController into an AddExchangeFragment's
 * rootNavigationController field, with no checks.
 */
package net.solrarel.app.withdrawal.addexchange;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class AddExchangeMembersInjector implements MembersInjector {
  /**
   * Injects {@link AddExchangeFragment#rootNavigationController}
   */
  public static void injectRootNavigationController(AddExchangeFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
