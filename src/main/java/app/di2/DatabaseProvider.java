/*
 * Supplies a LogoutHandler by calling AppModule.provideRootActivityHost with a Context, and throws
 * NullPointerException if that call returns null.
 */
package app.di2;

import android.content.Context;

import app.providers.LogoutHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseProvider implements Factory {
    public static LogoutHandler provideDatabase(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideRootActivityHost(context));
    }
}
