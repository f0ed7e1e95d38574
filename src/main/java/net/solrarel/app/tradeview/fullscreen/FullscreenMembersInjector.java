/*
 * Static setter that stores a LiveMarketDataManager in TradeviewFullscreenActivity's
 * webSocketsObserver field. The field must be visible in this package, and null is not checked.
 */
package net.solrarel.app.tradeview.fullscreen;

import dagger.MembersInjector;

import net.solrarel.common.LiveMarketDataManager;

public abstract class FullscreenMembersInjector implements MembersInjector<TradeviewFullscreenActivity> {
  public static void injectWebSocketsObserver(TradeviewFullscreenActivity instance,
      LiveMarketDataManager webSocketsObserver) {
    instance.webSocketsObserver = webSocketsObserver;
  }
}
