/*
 * Static setter storing an OnboardingNavigation in LoginTwoFaFragment's
 * onboardingNavigationController field; the value, null included, replaces any earlier one.
 */
package net.solrarel.app.onboarding.logintwofa;

import net.solrarel.app.onboarding.OnboardingNavigation;
import dagger.MembersInjector;


public abstract class LoginTwoFaMembersInjector implements MembersInjector {
    public static void injectOnboardingNavigationController(
            LoginTwoFaFragment instance, OnboardingNavigation onboardingNavigationController) {
        instance.onboardingNavigationController = onboardingNavigationController;
    }
}
