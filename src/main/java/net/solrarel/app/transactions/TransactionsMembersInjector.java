/*
 * Static setter that injects a TransactionsFragment by writing the given NavigationController
 * straight into its navigationController field, with no checks on either argument.
 */
package net.solrarel.app.transactions;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class TransactionsMembersInjector implements MembersInjector<TransactionsFragment> {
    public static void injectNavigationController(TransactionsFragment instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }
}
