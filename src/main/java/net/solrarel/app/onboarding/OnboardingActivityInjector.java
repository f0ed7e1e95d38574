/*
 * Component contract that injects an OnboardingActivity; BaseOnboardingActivity casts its
 * component to it.
 */
package net.solrarel.app.onboarding;

public interface OnboardingActivityInjector {
  void inject(OnboardingActivity onboardingActivity);
}
