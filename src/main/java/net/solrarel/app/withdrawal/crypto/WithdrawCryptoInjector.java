/*
 * Declares the one call that fills a WithdrawCryptoFragment's injected fields.
 */
package net.solrarel.app.withdrawal.crypto;

public interface WithdrawCryptoInjector {
    void inject(WithdrawCryptoFragment fragment);
}
