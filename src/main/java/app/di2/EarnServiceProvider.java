/*
 * Supplies EarnResources from AppModule.provideEarnRepository, which takes the ScreenContext that
 * ScreenContextProvider yields. A null result throws NullPointerException.
 */
package app.di2;

import app.files.ScreenContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.common.earn.EarnResources;

public abstract class EarnServiceProvider implements Factory {
    public static EarnResources provideEarnService(AppModule appModule, ScreenContext screenContext) {
        return Preconditions.checkNotNullFromProvides(appModule.provideEarnRepository(screenContext));
    }
}
