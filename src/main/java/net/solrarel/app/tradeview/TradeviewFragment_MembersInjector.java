/*
 * Static setters that assign each dependency directly to a TradeviewFragment field, one setter per
 * field. Those fields must be visible from this package, and a repeat call replaces the earlier
 * value.
 */
package net.solrarel.app.tradeview;

import net.solrarel.app.NavigationController;
import net.solrarel.app.viewmodels.NetworkStateLiveData;
import net.solrarel.common.LiveMarketDataManager;

import dagger.MembersInjector;

/**
 * Abstract with only static members, so it is used through its static methods alone.
 */
public abstract class TradeviewFragment_MembersInjector implements MembersInjector {

    public static void injectConnectionLiveData(TradeviewFragment instance, NetworkStateLiveData connectionLiveData) {
        instance.connectionLiveData = connectionLiveData;
    }

    public static void injectNavigationController(TradeviewFragment instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }

    public static void injectWebSocketsObserver(TradeviewFragment instance, LiveMarketDataManager webSocketsObserver) {
        instance.webSocketsObserver = webSocketsObserver;
    }

}
