/*
 * Supplies the fully qualified class name of the accounts view model as a constant string.
 */
package net.solrarel.app.account;

public abstract class AccountsViewModelKey {

    public static String viewModelClassName() {
        return "net.solrarel.app.account.AccountsViewModel";
    }
}
