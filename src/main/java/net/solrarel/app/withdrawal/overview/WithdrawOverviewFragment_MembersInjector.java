/*
 * Static helper that assigns a WithdrawalCallbacks value directly to the fragment's
 * navigationController field, with no check on the value.
 */
package net.solrarel.app.withdrawal.overview;

import app.callbacks.WithdrawalCallbacks;
import dagger.MembersInjector;

public abstract class WithdrawOverviewFragment_MembersInjector implements MembersInjector {
  public static void injectNavigationController(WithdrawOverviewFragment instance,
      WithdrawalCallbacks navigationController) {
    instance.navigationController = navigationController;
  }
}
