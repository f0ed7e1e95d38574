/*
 * Supplies the Plaid view model's class name string; checkNotNullFromProvides fails if it comes
 * back null.
 */
package net.solrarel.app.plaid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaidViewModelKey implements Factory {
    public static String provideViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(PlaidViewModelName.viewModelClassName());
    }
}
