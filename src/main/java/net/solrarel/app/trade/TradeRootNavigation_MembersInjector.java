/*
 * Static setter that stores a NavigationController in TradeFragment's rootNavigationController
 * field, assigning the value as given, without checks.
 */
package net.solrarel.app.trade;

import dagger.MembersInjector;

import net.solrarel.app.NavigationController;

public abstract class TradeRootNavigation_MembersInjector implements MembersInjector {

    public static void injectRootNavigationController(TradeFragment fragment, NavigationController navigationController) {
        fragment.rootNavigationController = navigationController;
    }
}
