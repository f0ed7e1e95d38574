/*
 * Declares the one call that fills a BeneficiaryInformationFragment's injected fields.
 */
package net.solrarel.app.withdrawal.beneficiary;

public interface BeneficiaryInjector {
    void inject(BeneficiaryInformationFragment fragment);
}
