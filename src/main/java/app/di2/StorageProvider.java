/*
 * Supplies a ContextHolder from AppModule.provideLocaleProvider and a Context, and throws
 * NullPointerException if that method returns null.
 */
package app.di2;

import android.content.Context;

import app.injection2.ContextHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StorageProvider implements Factory {
    public static ContextHolder provideStorage(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideLocaleProvider(context));
    }
}
