/*
 * A stateless singleton OrderBookItem; the private constructor makes INSTANCE the sole instance.
 */
package net.solrarel.app.tradeview.adapter.order_book;

public final class OrderBookPlaceholder extends OrderBookItem {
  public static final int $stable = 0;
  public static final OrderBookPlaceholder INSTANCE = new OrderBookPlaceholder();

  private OrderBookPlaceholder() {
    super();
  }
}
