/*
 * Supplies a ConfigSource from AppModule.provideAppHost and a Context, and throws
 * NullPointerException if that method returns null.
 */
package app.di2;

import android.content.Context;

import app.providers.ConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReceiptProvider implements Factory {
    public static ConfigSource provideReceipt(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAppHost(context));
    }
}
