/*
 * Static setters that write the navigation dependencies into a BankAccountFragment's fields, one
 * field per call, with no null check. The field named navigationController takes a
 * FundsSelectionCallbacks, not a NavigationController.
 */
package net.solrarel.app.bankaccount;

import app.callbacks.FundsSelectionCallbacks;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class BankAccountMembersInjector implements MembersInjector {
  public static void setNavigationController(BankAccountFragment instance,
      FundsSelectionCallbacks navigationController) {
    instance.navigationController = navigationController;
  }

  public static void setRootNavigationController(BankAccountFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
