/*
 * Static setters that store a NavigatorManager and an OnboardingRouter directly into an
 * OnboardingActivity's fields. Each one assigns its given value without any check and can be
 * called on its own.
 */
package net.solrarel.app.onboarding;

import net.solrarel.app.managers.NavigatorManager;
import dagger.MembersInjector;

public abstract class OnboardingActivityMembersInjector implements MembersInjector {
  public static void injectNavigatorManager(OnboardingActivity instance, NavigatorManager navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectOnboardingRouter(OnboardingActivity instance, OnboardingRouter onboardingRouter) {
    instance.onboardingRouter = onboardingRouter;
  }
}
