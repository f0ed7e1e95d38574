/*
 * Static setter that stores a LiveMarketDataManager in TradeviewDepthChartFragment's
 * webSocketsObserver field. It compiles only because that field is visible in this package, and it
 * does no null check.
 */
package net.solrarel.app.tradeview.chart.depth;

import dagger.MembersInjector;

import net.solrarel.common.LiveMarketDataManager;

public abstract class DepthChartMembersInjector implements MembersInjector<TradeviewDepthChartFragment> {
  public static void injectWebSocketsObserver(TradeviewDepthChartFragment instance,
      LiveMarketDataManager webSocketsObserver) {
    instance.webSocketsObserver = webSocketsObserver;
  }
}
