/*
 * Supplies the ScreenContext from AppModule.provideResourceAdapter and a Context.
 * EarnServiceProvider takes this type, and a null throws NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.files.ScreenContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScreenContextProvider implements Factory {
    public static ScreenContext provideScreenContext(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideResourceAdapter(context));
    }
}
