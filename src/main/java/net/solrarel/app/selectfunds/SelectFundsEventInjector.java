/*
 * Declares a single inject method that accepts a DepositFundItem.
 */
package net.solrarel.app.selectfunds;

public interface SelectFundsEventInjector {
    void inject(DepositFundItem item);
}
