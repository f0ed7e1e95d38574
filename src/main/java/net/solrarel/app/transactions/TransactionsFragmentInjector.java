/*
 * Declares the call that fills in a TransactionsFragment's injected members.
 */
package net.solrarel.app.transactions;

public interface TransactionsFragmentInjector {
    void inject(TransactionsFragment fragment);
}
