/*
 * Returns the fully qualified class name string of TransactionsViewModel.
 */
package net.solrarel.app.transactions;

public abstract class TransactionsViewModelName {
    public static String viewModelClassName() {
        return "net.solrarel.app.transactions.TransactionsViewModel";
    }
}
