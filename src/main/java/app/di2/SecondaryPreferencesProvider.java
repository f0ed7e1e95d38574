/*
 * Returns the SharedPreferences that AppModule.provideDefaultPreferences makes from a Context, and
 * rejects a null result with NullPointerException before injection.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SecondaryPreferencesProvider implements Factory {
    public static SharedPreferences provideSecondaryPreferences(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDefaultPreferences(context));
    }
}
