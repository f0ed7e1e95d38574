/*
 * Fixed literal class name, so renaming the view model won't update it.
 */
package net.solrarel.app.tradeview.chart.depth;

public abstract class DepthChartViewModelName {
  public static String getViewModelName() {
    return "net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartViewModel";
  }
}
