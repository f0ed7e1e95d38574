/*
 * Single entry point that DepositMethodInjectedFragment calls once with itself.
 */
package net.solrarel.app.deposit.depositmethod;

public interface DepositMethodInjector {

    void injectDepositMethod(DepositMethodFragment depositMethodFragment);
}
