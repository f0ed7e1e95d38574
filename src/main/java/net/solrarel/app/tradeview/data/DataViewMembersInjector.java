package net.solrarel.app.tradeview.data;

import dagger.MembersInjector;

import net.solrarel.app.NavigationController;
import net.solrarel.common.LiveMarketDataManager;

public abstract class DataViewMembersInjector implements MembersInjector<TradeviewDataChildFragment> {
  /**
   * Assigns the field directly, so rootNavigationController must stay non-private and visible in
   * this package.
   */
  public static void injectRootNavigationController(TradeviewDataChildFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }

  /**
   * Assigns the field directly, so webSocketsObserver must stay non-private in
   * TradeviewDataChildFragment.
   */
  public static void injectWebSocketsObserver(TradeviewDataChildFragment instance,
      LiveMarketDataManager webSocketsObserver) {
    instance.webSocketsObserver = webSocketsObserver;
  }
}
