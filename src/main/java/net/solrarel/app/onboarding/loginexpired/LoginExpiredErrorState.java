/*
 * One fixed LoginExpiredEvent value reached through INSTANCE; the private constructor stops other
 * classes from creating more.
 */
package net.solrarel.app.onboarding.loginexpired;

public final class LoginExpiredErrorState extends LoginExpiredEvent {

    public static final int $stable = 0;
    public static final LoginExpiredErrorState INSTANCE = new LoginExpiredErrorState();

    private LoginExpiredErrorState() {
        super();
    }
}
