/*
 * Lets the base class inject a TradeTypeFragment through its component.
 */
package net.solrarel.app.trade.type;

public interface TradeTypeFragmentInjector {
  void inject(TradeTypeFragment from);
}
