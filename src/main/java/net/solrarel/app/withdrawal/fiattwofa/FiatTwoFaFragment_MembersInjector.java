/*
 * Static helper that writes a given NavigationController straight into the navigationController
 * field of a Withdrawal2FaFragment.
 */
package net.solrarel.app.withdrawal.fiattwofa;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class FiatTwoFaFragment_MembersInjector implements MembersInjector {
  public static void injectNavigationController(Withdrawal2FaFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
