/*
 * Supplies the PinCodeStore from AppModule.provideSettingsReader and a PreferenceStore.
 * PushMessageProvider takes this type, and a null throws NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.PinCodeStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WithdrawalRepositoryProvider implements Factory {
    public static PinCodeStore provideWithdrawalRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsReader(preferenceStore));
    }
}
