/*
 * Two static helpers that assign dependencies straight into SelectWithdrawalOptionFragment fields:
 * WithdrawalCallbacks goes to navigationController and PlaidCallbacks to
 * plaidNavigationController. Each writes only its own field, so the calls can run in either order.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption;

import app.callbacks.PlaidCallbacks;
import app.callbacks.WithdrawalCallbacks;
import dagger.MembersInjector;

public abstract class SelectWithdrawalOptionFragment_MembersInjector implements MembersInjector {
  public static void injectNavigationController(SelectWithdrawalOptionFragment instance,
      WithdrawalCallbacks navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectPlaidNavigationController(SelectWithdrawalOptionFragment instance,
      PlaidCallbacks plaidNavigationController) {
    instance.plaidNavigationController = plaidNavigationController;
  }
}
