/*
 * One fixed LoginExpiredEvent value reached through INSTANCE; the private constructor keeps other
 * classes from making more.
 */
package net.solrarel.app.onboarding.loginexpired;

public final class LoginExpiredLoadingState extends LoginExpiredEvent {

    public static final int $stable = 0;
    public static final LoginExpiredLoadingState INSTANCE = new LoginExpiredLoadingState();

    private LoginExpiredLoadingState() {
        super();
    }
}
