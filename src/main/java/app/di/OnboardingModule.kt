/*
 * Supplies the onboarding pieces: the hosting activity itself serves as navigation controller,
 * which is handed, with context and user info, to a new OnboardingRouter.
 */
package app.di

import android.app.Activity
import android.content.Context
import app.providers.UserInfoProvider
import net.solrarel.app.onboarding.OnboardingNavigation
import net.solrarel.app.onboarding.OnboardingRouter

class OnboardingModule {
    fun provideNavigationController(activity: Activity): OnboardingNavigation {
        // Throws ClassCastException when the activity does not implement OnboardingNavigation.
        return activity as OnboardingNavigation
    }

    fun provideOnboardingPresenter(
        context: Context,
        userInfoProvider: UserInfoProvider,
        onboardingNavigationController: OnboardingNavigation,
    ): OnboardingRouter {
        return OnboardingRouter(context, userInfoProvider, onboardingNavigationController)
    }
}
