/*
 * Injection entry point that fills the dependencies of a ReceiptFragment.
 */
package net.solrarel.app.receipt;

public interface ReceiptInjector {
    void inject(ReceiptFragment receiptFragment);
}
