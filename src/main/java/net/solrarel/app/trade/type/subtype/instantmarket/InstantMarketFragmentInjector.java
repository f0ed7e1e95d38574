/*
 * Lets the base class inject an InstantMarketFragment through its component.
 */
package net.solrarel.app.trade.type.subtype.instantmarket;

public interface InstantMarketFragmentInjector {
  void inject(InstantMarketFragment from);
}
