package net.solrarel.app.withdrawal.confirmsca;

import injection.MembersInjector;
import app.callbacks.OnboardingCallbacks;

public abstract class ConfirmScaModule implements MembersInjector {

    /**
     * The parameter is typed OnboardingCallbacks, so the fragment field must accept that type.
     */
    public static void injectCommonNavigationController(
            WithdrawalConfirmScaFragment instance,
            OnboardingCallbacks commonNavigationController
    ) {
        instance.commonNavigationController = commonNavigationController;
    }
}
