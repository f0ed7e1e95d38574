/*
 * Supplies the Transactions view model's class name as a string, throwing if the name source
 * returns null.
 */
package net.solrarel.app.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TransactionsViewModelKeys implements Factory<String> {
    public static String viewModelClass() {
        return Preconditions.checkNotNullFromProvides(TransactionsViewModelName.viewModelClassName());
    }
}
