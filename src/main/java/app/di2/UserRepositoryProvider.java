/*
 * Supplies a ContentItem from AppModule.provideNotificationSetupPresenter, which takes no
 * arguments, and rejects a null result with NullPointerException.
 */
package app.di2;

import app.onboarding.content.ContentItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserRepositoryProvider implements Factory {
    public static ContentItem provideUserRepository(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationSetupPresenter());
    }
}
