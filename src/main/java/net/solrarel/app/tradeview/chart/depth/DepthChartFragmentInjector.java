/*
 * Component-side hook that DepthChartFragmentBase casts to when injecting its fragment.
 */
package net.solrarel.app.tradeview.chart.depth;

public interface DepthChartFragmentInjector {
    void injectFragment(TradeviewDepthChartFragment depthChartFragmentView);
}
