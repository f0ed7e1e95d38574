/*
 * Static helper that assigns the given NavigationController straight into a WhatsNewFragment
 * field, with no checks.
 */
package net.solrarel.app.whatsnew;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class WhatsNewMembersInjector implements MembersInjector {
  /**
   * Injects {@link WhatsNewFragment#navigationController}
   */
  public static void injectNavigationController(WhatsNewFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
