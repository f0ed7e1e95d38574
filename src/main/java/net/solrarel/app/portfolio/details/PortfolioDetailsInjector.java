/*
 * Declares the hook the component calls to inject a PortfolioDetailsFragment.
 */
package net.solrarel.app.portfolio.details;

public interface PortfolioDetailsInjector {
    void inject(PortfolioDetailsFragment portfolioDetailsFragment);
}
