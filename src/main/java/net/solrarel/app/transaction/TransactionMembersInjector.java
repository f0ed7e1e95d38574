/*
 * Static setter that injects a TransactionDetailFragment by writing the given NavigationController
 * straight into its navigationController field, with no checks on either argument.
 */
package net.solrarel.app.transaction;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class TransactionMembersInjector implements MembersInjector<TransactionDetailFragment> {
    public static void injectNavigationController(TransactionDetailFragment instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }
}
