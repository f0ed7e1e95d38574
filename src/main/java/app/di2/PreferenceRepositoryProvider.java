/*
 * Supplies the AppTypeProvider from AppModule.provideAppInstance and a Context. The analytics
 * tracker and reporting bindings take this type, and a null throws NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.providers.AppTypeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferenceRepositoryProvider implements Factory {
    public static AppTypeProvider providePreferenceRepository(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAppInstance(context));
    }
}
