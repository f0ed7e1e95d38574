package net.solrarel.app.ach.methodslist;

import app.callbacks.PlaidCallbacks;

public abstract class AchMethodsListFragment_MembersInjector implements p8.b_2 {

  /**
   * Assigns the field directly, so it must stay accessible from this package.
   */
  public static void injectPlaidNavigationController(AchDepositListFragment fragment, PlaidCallbacks plaidNavigationController) {
    fragment.plaidNavigationController = plaidNavigationController;
  }
}
