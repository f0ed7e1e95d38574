/*
 * Two independent static setters that store a NavigationController and a LiveMarketDataManager in
 * TradeviewDataFragment2's package-visible fields. They can run in either order. Neither checks
 * for null, so a null argument simply leaves that field null.
 */
package net.solrarel.app.tradeview.data;

import dagger.MembersInjector;

import net.solrarel.app.NavigationController;
import net.solrarel.common.LiveMarketDataManager;

public abstract class DataViewMembersInjector implements MembersInjector<TradeviewDataFragment2> {
  public static void injectRootNavigationController(TradeviewDataFragment2 instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }

  public static void injectWebSocketsObserver(TradeviewDataFragment2 instance,
      LiveMarketDataManager webSocketsObserver) {
    instance.webSocketsObserver = webSocketsObserver;
  }
}
