/*
 * A stateless singleton event with INSTANCE as its only instance; every instance of the type
 * compares equal.
 */
package net.solrarel.app.tradeview;

public final class RefreshDashboard extends TradeviewEvent {
  public static final int $stable = 0;
  public static final RefreshDashboard INSTANCE = new RefreshDashboard();

  private RefreshDashboard() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RefreshDashboard)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash, consistent with equals matching every instance.
    return -755972590;
  }

  @Override
  public String toString() {
    return "RefreshDashboard";
  }
}
