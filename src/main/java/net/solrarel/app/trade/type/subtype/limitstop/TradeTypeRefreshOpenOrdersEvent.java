/*
 * A stateless singleton event; the private constructor leaves INSTANCE as the only instance.
 */
package net.solrarel.app.trade.type.subtype.limitstop;

public final class TradeTypeRefreshOpenOrdersEvent extends TradeTypeEvent {
  public static final int $stable = 0;
  public static final TradeTypeRefreshOpenOrdersEvent INSTANCE = new TradeTypeRefreshOpenOrdersEvent();

  private TradeTypeRefreshOpenOrdersEvent() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Any object of this type counts as equal, since it carries no fields.
    if (!(o instanceof TradeTypeRefreshOpenOrdersEvent)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A fixed hash that agrees with equals treating every instance as equal.
    return 274895507;
  }

  @Override
  public String toString() {
    return "TradeTypeRefreshOpenOrdersEvent";
  }
}
