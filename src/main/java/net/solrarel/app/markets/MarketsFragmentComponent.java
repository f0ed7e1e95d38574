/*
 * Injection entry point that HiltMarketsFragment calls on its generated component.
 */
package net.solrarel.app.markets;

public interface MarketsFragmentComponent {
    void injectFragment( MarketsFragment fragment);
}
