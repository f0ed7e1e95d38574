/*
 * Supplies the PaymentTypeStore that AppModule.providePaymentTypeStore builds from a
 * PreferenceStore. A null return throws NullPointerException instead of being injected.
 */
package app.di2;

import app.contracts.PaymentTypeStore;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionServiceProvider implements Factory {
    public static PaymentTypeStore provideSessionService(AppModule appModule, PreferenceStore preferenceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.providePaymentTypeStore(preferenceStore));
    }
}
