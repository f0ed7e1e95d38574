/*
 * Declares the single inject hook that fills a DepositCryptoFragment's dependencies.
 */
package net.solrarel.app.portfolio.deposit;

public interface DepositInjector {
    void inject(DepositCryptoFragment depositCryptoFragment);
}
