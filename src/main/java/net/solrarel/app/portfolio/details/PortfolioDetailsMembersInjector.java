/*
 * Static helper that assigns a NavigationController straight to a PortfolioDetailsFragment's
 * navigationController field, which must therefore be visible from this package.
 */
package net.solrarel.app.portfolio.details;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class PortfolioDetailsMembersInjector implements MembersInjector {
    public static void injectNavigationController(PortfolioDetailsFragment portfolioDetailsFragment, NavigationController navigationController) {
        portfolioDetailsFragment.navigationController = navigationController;
    }
}
