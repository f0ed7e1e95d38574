/*
 * Supplies the fully qualified open-order-details view-model class name as a constant string.
 */
package net.solrarel.app.trade.openorders.details;

public abstract class OpenOrderDetailsViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModel";
  }
}
