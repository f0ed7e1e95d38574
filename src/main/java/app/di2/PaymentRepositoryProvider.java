/*
 * Supplies the PinBiometricProvider from the one-argument overload of
 * AppModule.provideSettingsSource, called with a PreferenceStore. A null result throws
 * NullPointerException.
 */
package app.di2;

import app.prefs.PreferenceStore;
import app.providers.PinBiometricProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PaymentRepositoryProvider implements Factory {
    public static PinBiometricProvider providePaymentRepository(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsSource(preferenceStore));
    }
}
