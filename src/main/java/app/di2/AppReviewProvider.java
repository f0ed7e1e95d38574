/*
 * Supplies the AppReviewPrompter from AppModule.provideAppReviewPrompt, which takes no arguments,
 * and rejects a null result with NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.appreview.AppReviewPrompter;

public abstract class AppReviewProvider implements Factory {
    public static AppReviewPrompter provideAppReview(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAppReviewPrompt());
    }
}
