package net.solrarel.app.onboarding.challenge;

import net.solrarel.app.onboarding.OnboardingNavigation;

import p8.b_2;

public abstract class ChallengeFragmentMembersInjector implements b_2 {
    public static void injectOnboardingNavigationController(
            AssistanceRequestDialog instance,
            OnboardingNavigation onboardingNavigationController) {
        // Writes the field directly, so it must stay visible within this package.
        instance.onboardingNavigationController = onboardingNavigationController;
    }
}
