/*
 * Dagger factory helper that gets OnboardingNavigation from the module for an Activity;
 * checkNotNullFromProvides throws if the module returns null.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.solrarel.app.onboarding.OnboardingNavigation;

public abstract class OnboardingActivityProvider implements Factory {
    public static OnboardingNavigation provideOnboarding(OnboardingModule instance, Activity activity) {
        return Preconditions.checkNotNullFromProvides(instance.provideNavigationController(activity));
    }
}
