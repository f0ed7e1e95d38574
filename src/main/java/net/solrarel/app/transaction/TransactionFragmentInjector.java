/*
 * Declares the call that fills in a TransactionDetailFragment's injected members.
 */
package net.solrarel.app.transaction;

public interface TransactionFragmentInjector {
    void inject(TransactionDetailFragment fragment);
}
