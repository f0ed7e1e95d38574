/*
 * Static setters that place the screen and Plaid callback objects into AchDepositFragment's
 * fields. Each one is a plain assignment to a single field with no other work.
 */
package net.solrarel.app.ach;

import app.callbacks.AchScreenCallbacks;
import app.callbacks.PlaidCallbacks;
import dagger.MembersInjector;

public abstract class AchDepositFragment_MembersInjector implements MembersInjector {

  public static void injectNavigationController(AchDepositFragment fragment, AchScreenCallbacks navigationController) {
    fragment.navigationController = navigationController;
  }

  public static void injectPlaidNavigationController(AchDepositFragment fragment, PlaidCallbacks plaidNavigationController) {
    fragment.plaidNavigationController = plaidNavigationController;
  }
}
