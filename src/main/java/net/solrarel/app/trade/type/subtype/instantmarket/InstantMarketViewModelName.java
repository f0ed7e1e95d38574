/*
 * Supplies the fully qualified name of TradeInstantMarketViewModel as a constant string.
 */
package net.solrarel.app.trade.type.subtype.instantmarket;

public abstract class InstantMarketViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.trade.type.subtype.instantmarket.TradeInstantMarketViewModel";
  }
}
