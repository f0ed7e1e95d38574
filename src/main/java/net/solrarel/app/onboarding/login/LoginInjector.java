/*
 * Declares the single injection hook that fills a LoginFragment's dependencies.
 */
package net.solrarel.app.onboarding.login;

public interface LoginInjector {
    void inject(LoginFragment fragment);
}
