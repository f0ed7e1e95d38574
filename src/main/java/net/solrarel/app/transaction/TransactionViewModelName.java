/*
 * Returns the fully qualified class name string of TransactionViewModel.
 */
package net.solrarel.app.transaction;

public abstract class TransactionViewModelName {
    public static String viewModelClassName() {
        return "net.solrarel.app.transaction.TransactionViewModel";
    }
}
