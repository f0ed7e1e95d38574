/*
 * Supplies the fully qualified open-orders view-model class name as a constant string.
 */
package net.solrarel.app.trade.openorders;

public abstract class OpenOrdersViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.trade.openorders.OpenOrdersViewModel";
  }
}
