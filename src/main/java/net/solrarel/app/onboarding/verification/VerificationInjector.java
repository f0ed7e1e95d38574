/*
 * Contract a component fulfils to fill a VerificationFragment's injected members.
 */
package net.solrarel.app.onboarding.verification;

public interface VerificationInjector {
    void inject(VerificationFragment verificationFragment);
}
