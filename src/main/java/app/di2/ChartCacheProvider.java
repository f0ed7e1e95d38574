/*
 * Supplies the FileAuthorityProvider that AppModule.provideFileAuthorityProvider creates from a
 * Context. A null result throws NullPointerException at injection time.
 */
package app.di2;

import android.content.Context;

import app.providers.FileAuthorityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChartCacheProvider implements Factory {
    public static FileAuthorityProvider provideChartCache(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFileAuthorityProvider(context));
    }
}
