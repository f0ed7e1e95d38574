/*
 * Component entry point that fills a PlaidLinkFragment's injected members.
 */
package net.solrarel.app.plaid;

public interface PlaidInjector {
	void inject(PlaidLinkFragment fragment);
}
