/*
 * Member-injection setter that stores an OnboardingCallbacks object in the fragment's
 * commonNavigationController field, with no null check.
 */
package net.solrarel.app.withdrawal.confirmsca;

import app.callbacks.OnboardingCallbacks;
import dagger.MembersInjector;

public abstract class ConfirmScaModule implements MembersInjector {

    public static void injectCommonNavigationController(
            WithdrawalConfirmScaFragment instance,
            OnboardingCallbacks commonNavigationController
    ) {
        instance.commonNavigationController = commonNavigationController;
    }
}
