/*
 * Method the generated component is cast to, so it can inject WithdrawalConfirmFragment members.
 */
package net.solrarel.app.withdrawal.fiatconfirm;

public interface WithdrawalConfirmFiatInjector {
    void injectWithdrawalConfirmFragment(WithdrawalConfirmFragment fragment);
}
