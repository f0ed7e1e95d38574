/*
 * A stateless singleton TradeListItem; the private constructor leaves INSTANCE as the only
 * instance.
 */
package net.solrarel.app.tradeview.adapter.live_trades;

public final class LiveTradesPlaceholder extends TradeListItem {
  public static final int $stable = 0;
  public static final LiveTradesPlaceholder INSTANCE = new LiveTradesPlaceholder();

  private LiveTradesPlaceholder() {
    super();
  }
}
