/*
 * Static setter that stores the Plaid callbacks into an AchDepositListFragment's field by plain
 * assignment and does nothing else.
 */
package net.solrarel.app.ach.methodslist;

import app.callbacks.PlaidCallbacks;
import dagger.MembersInjector;

public abstract class AchMethodsListFragment_MembersInjector implements MembersInjector {

  public static void injectPlaidNavigationController(AchDepositListFragment fragment, PlaidCallbacks plaidNavigationController) {
    fragment.plaidNavigationController = plaidNavigationController;
  }
}
