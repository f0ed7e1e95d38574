/*
 * Injection entry point that HiltMarketsListFragment calls on its generated component.
 */
package net.solrarel.app.markets.markets;

public interface MarketsListFragmentComponent {
    void injectFragment( MarketsFragment fragment);
}
