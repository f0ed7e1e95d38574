/*
 * Lets the base class inject an OpenOrderDetailsFragment through its component.
 */
package net.solrarel.app.trade.openorders.details;

public interface OpenOrderDetailsFragmentInjector {
  void inject(OpenOrderDetailsFragment from);
}
