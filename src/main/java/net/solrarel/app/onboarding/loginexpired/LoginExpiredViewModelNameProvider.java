/*
 * Static provider of the login-expired view model's class name; getClassName returns a string
 * literal, so the null check it passes through cannot fail.
 */
package net.solrarel.app.onboarding.loginexpired;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LoginExpiredViewModelNameProvider
        implements Factory {
    public static String provideClassName() {
        // Returns LoginExpiredViewModelClassName's name after it passes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(
                LoginExpiredViewModelClassName.getClassName());
    }
}
