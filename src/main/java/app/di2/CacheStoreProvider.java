/*
 * Supplies a ScreenParams object that AppModule.provideResourceProvider builds from a Context, and
 * throws NullPointerException when that method returns null.
 */
package app.di2;

import android.content.Context;

import app.files.ScreenParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CacheStoreProvider implements Factory {
    public static ScreenParams provideCacheStore(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideResourceProvider(context));
    }
}
