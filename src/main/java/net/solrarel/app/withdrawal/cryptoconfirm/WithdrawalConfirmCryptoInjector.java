/*
 * Method the generated component is cast to, so it can inject WithdrawalConfirmCryptoFragment
 * members.
 */
package net.solrarel.app.withdrawal.cryptoconfirm;

public interface WithdrawalConfirmCryptoInjector {
    void injectWithdrawalConfirmCryptoFragment(WithdrawalConfirmCryptoFragment fragment);
}
