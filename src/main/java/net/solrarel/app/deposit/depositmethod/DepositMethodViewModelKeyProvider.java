/*
 * Returns DepositMethodViewModelKeys' class name string; the not-null check can never fail, since
 * the string is a constant.
 */
package net.solrarel.app.deposit.depositmethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DepositMethodViewModelKeyProvider implements Factory {

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(DepositMethodViewModelKeys.viewModelClassName());
    }
}
