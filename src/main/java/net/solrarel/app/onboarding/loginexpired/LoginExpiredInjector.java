/*
 * Declares the inject call LoginExpiredHiltFragment makes on its component with itself.
 */
package net.solrarel.app.onboarding.loginexpired;

/** Injector for net.solrarel.app.onboarding.loginexpired.LoginExpiredFragment. */
public interface LoginExpiredInjector {

    void inject(LoginExpiredFragment fragment);
}
