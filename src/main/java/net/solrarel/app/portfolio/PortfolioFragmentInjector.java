package net.solrarel.app.portfolio;

import net.solrarel.app.NavigationController;

import p8.b_2;

public abstract class PortfolioFragmentInjector implements b_2 {

    /**
     * Writes the field directly, so it cannot be private; null is stored as given.
     */
    public static void injectNavigationController(PortfolioFragment portfolioFragment, NavigationController navigationController) {
        portfolioFragment.navigationController = navigationController;
    }
}
