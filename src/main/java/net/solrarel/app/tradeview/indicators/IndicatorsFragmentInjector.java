/*
 * Component hook that IndicatorsFragmentBase casts to for injection.
 */
package net.solrarel.app.tradeview.indicators;

public interface IndicatorsFragmentInjector {
    void injectFragment(IndicatorsFragment indicatorsFragment);
}
