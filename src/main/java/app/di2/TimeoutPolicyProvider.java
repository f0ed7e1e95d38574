/*
 * Supplies a ValueHolder from AppModule.provideTimeoutPolicy, which takes no arguments, and
 * rejects a null result with NullPointerException.
 */
package app.di2;

import app.holders.ValueHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TimeoutPolicyProvider implements Factory {
    public static ValueHolder provideTimeoutPolicy(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTimeoutPolicy());
    }
}
