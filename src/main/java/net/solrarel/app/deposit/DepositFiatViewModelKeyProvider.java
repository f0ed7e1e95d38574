/*
 * Returns DepositFiatViewModelKeys' class name string; the not-null check cannot fail because that
 * string is a constant.
 */
package net.solrarel.app.deposit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DepositFiatViewModelKeyProvider implements Factory {

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(DepositFiatViewModelKeys.viewModelClassName());
    }
}
