/*
 * Component entry point that fills a PortfolioFragment's injected members.
 */
package net.solrarel.app.portfolio;

public interface PortfolioInjector {
	void inject(PortfolioFragment fragment);
}
