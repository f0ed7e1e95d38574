/*
 * Supplies the TextStore that AppModule.provideTextStore builds from a PreferenceStore. A null
 * result throws NullPointerException rather than reaching consumers.
 */
package app.di2;

import app.contracts.TextStore;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DepositServiceProvider implements Factory {
    public static TextStore provideDepositService(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTextStore(preferenceStore));
    }
}
