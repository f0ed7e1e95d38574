/*
 * Holds one static setter that writes an OnboardingNavigation into an AssistanceRequestDialog's
 * onboardingNavigationController field, for injection code to call.
 */
package net.solrarel.app.onboarding.challenge;

import net.solrarel.app.onboarding.OnboardingNavigation;

import dagger.MembersInjector;

public abstract class ChallengeFragmentMembersInjector implements MembersInjector {
    public static void injectOnboardingNavigationController(
            AssistanceRequestDialog instance,
            OnboardingNavigation onboardingNavigationController) {
        instance.onboardingNavigationController = onboardingNavigationController;
    }
}
