/*
 * Lets the base class inject an OpenOrdersFragment through its component.
 */
package net.solrarel.app.trade.openorders;

public interface OpenOrdersFragmentInjector {
  void inject(OpenOrdersFragment from);
}
