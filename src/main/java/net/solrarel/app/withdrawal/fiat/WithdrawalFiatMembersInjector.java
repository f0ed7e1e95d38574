/*
 * Static setters that write three callback dependencies into WithdrawalFragment fields:
 * withdrawal, session and Plaid callbacks. Each assigns its field directly with no null check, so
 * they can run in any order and later calls overwrite earlier values.
 */
package net.solrarel.app.withdrawal.fiat;

import app.callbacks.PlaidCallbacks;
import app.callbacks.SessionCallbacks;
import app.callbacks.WithdrawalCallbacks;
import dagger.MembersInjector;

public abstract class WithdrawalFiatMembersInjector implements MembersInjector {
    public static void injectNavigationController(WithdrawalFragment instance,
         WithdrawalCallbacks navigationController) {
        instance.navigationController = navigationController;
    }

    /**
     * Despite the parameter name, the value is a SessionCallbacks. It is stored in
     * mainActivityNavigationController.
     */
    public static void injectMainActivityNavigationController(WithdrawalFragment instance,
         SessionCallbacks mainActivityNavigationController) {
        instance.mainActivityNavigationController = mainActivityNavigationController;
    }

    public static void injectPlaidNavigationController(WithdrawalFragment instance,
         PlaidCallbacks plaidNavigationController) {
        instance.plaidNavigationController = plaidNavigationController;
    }
}
