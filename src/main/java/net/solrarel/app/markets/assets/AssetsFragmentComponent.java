/*
 * Injection entry point that HiltAssetsFragment calls on its generated component.
 */
package net.solrarel.app.markets.assets;

public interface AssetsFragmentComponent {
    void injectFragment( AssetsFragment fragment);
}
