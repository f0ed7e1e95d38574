/*
 * Declares the inject call PasswordHiltFragment makes; its target type is PasswordSetFragment.
 */
package net.solrarel.app.onboarding.password;

/** Injector for net.solrarel.app.onboarding.password.PasswordSetFragment. */
public interface PasswordInjector {
    void inject(PasswordSetFragment fragment);
}
