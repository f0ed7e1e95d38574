package net.solrarel.app.account;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class AccountsViewModelNameProvider implements d_2 {

    /**
     * Reads the name from AccountsViewModelKey, so the string is defined in one place.
     */
    public static String getViewModelName() {
        return g_2.e(AccountsViewModelKey.viewModelClassName());
    }
}
