/*
 * Method the generated component is cast to, so it can inject WithdrawalFragment members.
 */
package net.solrarel.app.withdrawal.fiat;

public interface WithdrawalFiatInjector {
    void injectWithdrawalFragment(WithdrawalFragment fragment);
}
