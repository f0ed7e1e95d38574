/*
 * Contract a component fulfils to fill a TwoFaFragment's injected members.
 */
package net.solrarel.app.onboarding.twofa;

public interface TwoFaInjector {
    void inject(TwoFaFragment twoFaFragment);
}
