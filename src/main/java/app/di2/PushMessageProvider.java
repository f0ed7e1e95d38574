/*
 * Supplies a PinCodeAdapter from AppModule.providePinCodeAdapter and a PinCodeStore. The null
 * check runs before the cast, and the cast throws ClassCastException on any other type.
 */
package app.di2;

import app.prefs.PinCodeAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PushMessageProvider implements Factory {
    public static PinCodeAdapter providePushMessage(AppModule appModule, app.providers.PinCodeStore pinCodeStore) {
        return (PinCodeAdapter) Preconditions.checkNotNullFromProvides(appModule.providePinCodeAdapter(pinCodeStore));
    }
}
