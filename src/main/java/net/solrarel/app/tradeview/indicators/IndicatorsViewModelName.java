/*
 * Fixed literal class name, so renaming the view model won't update it.
 */
package net.solrarel.app.tradeview.indicators;

public abstract class IndicatorsViewModelName {
  public static String getViewModelName() {
    return "net.solrarel.app.tradeview.indicators.IndicatorsViewModel";
  }
}
