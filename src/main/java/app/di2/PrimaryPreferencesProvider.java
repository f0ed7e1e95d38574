/*
 * Returns the SharedPreferences that AppModule.provideDebugPreferences makes from a Context.
 * SecondaryPreferencesProvider returns the same type from a different module method.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PrimaryPreferencesProvider implements Factory {
    public static SharedPreferences providePrimaryPreferences(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDebugPreferences(context));
    }
}
