/*
 * Hard-coded view model class name, so it is not tied to renames.
 */
package net.solrarel.app.tradeview.data;

public abstract class DataViewModelName {
  public static String getViewModelName() {
    return "net.solrarel.app.tradeview.data.TradeviewDataViewModel";
  }
}
