package net.solrarel.app.onboarding.loginexpired;

import dagger.internal.g_2;

public abstract class LoginExpiredViewModelNameProvider
        implements dagger.internal.d_2 {
    public static String provideClassName() {
        // Returns LoginExpiredViewModelClassName's name after it passes through g_2.e.
        return g_2.e(
                LoginExpiredViewModelClassName.getClassName());
    }
}
