/*
 * Supplies the AppVersionProvider from AppModule.provideAppVersionProvider and a Context. The null
 * check runs before the cast, and the cast throws ClassCastException on any other type.
 */
package app.di2;

import android.content.Context;

import net.solrarel.app.AppVersionProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocalCacheProvider implements Factory {
    public static AppVersionProvider provideLocalCache(AppModule appModule, Context context) {
        return (AppVersionProvider) Preconditions.checkNotNullFromProvides(appModule.provideAppVersionProvider(context));
    }
}
