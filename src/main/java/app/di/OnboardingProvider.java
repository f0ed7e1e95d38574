/*
 * Dagger factory helper that builds the OnboardingRouter through the module's
 * provideOnboardingPresenter, passing in context, user info and the navigation object.
 * checkNotNullFromProvides turns a null module result into an exception instead of injecting null.
 */
package app.di;

import app.providers.UserInfoProvider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.solrarel.app.onboarding.OnboardingNavigation;
import net.solrarel.app.onboarding.OnboardingRouter;

public abstract class OnboardingProvider implements Factory {
    public static OnboardingRouter provideOnboardingFlow(OnboardingModule instance, Context context, UserInfoProvider userInfoProvider, OnboardingNavigation navigationController) {
        return Preconditions.checkNotNullFromProvides(instance.provideOnboardingPresenter(context, userInfoProvider, navigationController));
    }
}
