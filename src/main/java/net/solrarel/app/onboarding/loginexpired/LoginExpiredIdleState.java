/*
 * One fixed LoginExpiredEvent value reached through INSTANCE; the private constructor prevents
 * further instances.
 */
package net.solrarel.app.onboarding.loginexpired;

public final class LoginExpiredIdleState extends LoginExpiredEvent {

    public static final int $stable = 0;
    public static final LoginExpiredIdleState INSTANCE = new LoginExpiredIdleState();

    private LoginExpiredIdleState() {
        super();
    }
}
