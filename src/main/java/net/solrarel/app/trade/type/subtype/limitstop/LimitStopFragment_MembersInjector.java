/*
 * Static setters that write each dependency straight into a TradeLimitStopFragment field, one
 * setter per field. The target fields must therefore be visible from this package, and each call
 * simply overwrites whatever value was there before.
 */
package net.solrarel.app.trade.type.subtype.limitstop;

import net.solrarel.app.NavigationController;
import net.solrarel.app.viewmodels.NetworkStateLiveData;
import net.solrarel.common.LiveMarketDataManager;

import dagger.MembersInjector;

/**
 * Abstract with only static members, so it is used through its static methods alone.
 */
public abstract class LimitStopFragment_MembersInjector implements MembersInjector {

    public static void injectConnectionLiveData(TradeLimitStopFragment instance, NetworkStateLiveData connectionLiveData) {
        instance.connectionLiveData = connectionLiveData;
    }

    public static void injectNavigationController(TradeLimitStopFragment instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }

    public static void injectWebSocketsObserver(TradeLimitStopFragment instance, LiveMarketDataManager webSocketsObserver) {
        instance.webSocketsObserver = webSocketsObserver;
    }

}
