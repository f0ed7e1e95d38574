/*
 * Single entry point that DepositFiatInjectedFragment calls once with itself.
 */
package net.solrarel.app.deposit;

public interface DepositInjector {

    void injectDepositFiat(DepositFiatFragment depositFiatFragment);

}
