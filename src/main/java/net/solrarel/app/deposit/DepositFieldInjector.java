/*
 * Static setters that write navigation callbacks straight into a DepositFiatFragment's fields.
 * Each stores its argument unchecked, so null leaves the field null.
 */
package net.solrarel.app.deposit;

import app.callbacks.FundsSelectionCallbacks;
import app.callbacks.OnboardingCallbacks;
import dagger.MembersInjector;

// Field setters used when injecting the fiat deposit fragment.
public abstract class DepositFieldInjector implements MembersInjector {

    /**
     * The two setters touch separate fields, so their order does not matter.
     */
    public static void injectCommonNavigationController(
            DepositFiatFragment depositFiatFragment,
            OnboardingCallbacks commonNavigationController) {
        depositFiatFragment.commonNavigationController = commonNavigationController;
    }

    public static void injectNavigationController(DepositFiatFragment depositFiatFragment,
                                                  FundsSelectionCallbacks navigationController) {
        depositFiatFragment.navigationController = navigationController;
    }
}
