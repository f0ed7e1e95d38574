/*
 * Static setters that write each dependency straight into its WithdrawalMethodFragment field.
 * Those fields must be reachable from this package, and a null argument is stored as given.
 */
package net.solrarel.app.withdrawal.withdrawalmethod;

import app.callbacks.OnboardingCallbacks;
import app.callbacks.WithdrawalCallbacks;
import dagger.MembersInjector;

public abstract class WithdrawalMethodFragmentMembersInjector implements MembersInjector {
   public static void injectCommonNavigationController(WithdrawalMethodFragment instance, OnboardingCallbacks commonNavigationController) {
      instance.commonNavigationController = commonNavigationController;
   }

   public static void injectNavigationController(WithdrawalMethodFragment instance, WithdrawalCallbacks navigationController) {
      instance.navigationController = navigationController;
   }
}
