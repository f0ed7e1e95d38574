/*
 * Declares the inject call LoginTwoFaHiltFragment makes on its component with itself.
 */
package net.solrarel.app.onboarding.logintwofa;

/** Injector for net.solrarel.app.onboarding.logintwofa.LoginTwoFaFragment. */
public interface LoginTwoFaInjector {
    void inject(LoginTwoFaFragment fragment);
}
