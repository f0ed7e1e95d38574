/*
 * Declares the single injection hook that fills an EmailCheckFragment's dependencies.
 */
package net.solrarel.app.onboarding.emailcheck;

public interface EmailCheckInjector {
    void inject(EmailCheckFragment fragment);
}
