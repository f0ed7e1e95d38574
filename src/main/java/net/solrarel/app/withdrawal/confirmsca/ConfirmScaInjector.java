/*
 * Declares the one call that fills a WithdrawalConfirmScaFragment's injected fields.
 */
package net.solrarel.app.withdrawal.confirmsca;

public interface ConfirmScaInjector {
    void inject(WithdrawalConfirmScaFragment fragment);
}
