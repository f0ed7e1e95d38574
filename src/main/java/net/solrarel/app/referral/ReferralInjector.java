/*
 * Injection entry point that fills the dependencies of a ReferralFragment.
 */
package net.solrarel.app.referral;

public interface ReferralInjector {
    void inject(ReferralFragment referralFragment);
}
