/*
 * Provides the accounts view model class name from AccountsViewModelKey, passed through Dagger's
 * non-null check for provided values.
 */
package net.solrarel.app.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountsViewModelNameProvider implements Factory {

    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(AccountsViewModelKey.viewModelClassName());
    }
}
