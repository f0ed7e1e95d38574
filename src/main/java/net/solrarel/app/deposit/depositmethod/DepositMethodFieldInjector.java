/*
 * Static setters that write the two navigation callbacks straight into a DepositMethodFragment's
 * fields. Neither checks its argument, so passing null leaves that field null.
 */
package net.solrarel.app.deposit.depositmethod;

import app.callbacks.FundsSelectionCallbacks;
import app.callbacks.OnboardingCallbacks;
import dagger.MembersInjector;

// Field setters used when injecting the deposit method fragment.
public abstract class DepositMethodFieldInjector implements MembersInjector {

    /**
     * The setters touch separate fields, so they can run in either order.
     */
    public static void injectCommonNavigationController(
            DepositMethodFragment depositMethodFragment,
            OnboardingCallbacks commonNavigationController) {
        depositMethodFragment.commonNavigationController = commonNavigationController;
    }

    public static void injectNavigationController(
            DepositMethodFragment depositMethodFragment,
            FundsSelectionCallbacks navigationController) {
        depositMethodFragment.navigationController = navigationController;
    }
}
