/*
 * Two static setters write the onboarding and referral callback objects into a ReferralFragment's
 * commonNavigationController and referralNavigationController fields. Each touches only its own
 * field, so they can run in either order.
 */
package net.solrarel.app.referral;

import app.callbacks.OnboardingCallbacks;
import app.callbacks.ReferralCallbacks;
import dagger.MembersInjector;

public abstract class ReferralMembersInjector implements MembersInjector {
    public static void injectCommonNavigationController(ReferralFragment referralFragment, OnboardingCallbacks onboardingCallbacks) {
        referralFragment.commonNavigationController = onboardingCallbacks;
    }

    public static void injectReferralNavigationController(ReferralFragment referralFragment, ReferralCallbacks referralCallbacks) {
        referralFragment.referralNavigationController = referralCallbacks;
    }
}
