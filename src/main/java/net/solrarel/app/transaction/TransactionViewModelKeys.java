/*
 * Supplies the Transaction view model's class name as a string, throwing if the name source
 * returns null.
 */
package net.solrarel.app.transaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TransactionViewModelKeys implements Factory<String> {
    public static String viewModelClass() {
        return Preconditions.checkNotNullFromProvides(TransactionViewModelName.viewModelClassName());
    }
}
