/*
 * Sets the navigationController field of a PortfolioFragment, with no null check, replacing any
 * earlier value.
 */
package net.solrarel.app.portfolio;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class PortfolioFragmentInjector implements MembersInjector {

    public static void injectNavigationController(PortfolioFragment portfolioFragment, NavigationController navigationController) {
        portfolioFragment.navigationController = navigationController;
    }
}
