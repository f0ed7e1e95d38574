/*
 * Supplies the androidx BiometricManager through AppModule.provideBiometricManager with the given
 * Context. A null manager throws NullPointerException rather than being injected.
 */
package app.di2;

import android.content.Context;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BiometricManagerProvider implements Factory {
    public static BiometricManager provideBiometricManager(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideBiometricManager(context));
    }
}
