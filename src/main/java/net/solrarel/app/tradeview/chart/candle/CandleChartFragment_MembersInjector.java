/*
 * Static setters that assign the preference store and the live market data manager directly to
 * TradeviewCandleChartFragment fields; each call overwrites the field's previous value.
 */
package net.solrarel.app.tradeview.chart.candle;

import app.prefs.PreferenceStore;

import net.solrarel.common.LiveMarketDataManager;

import dagger.MembersInjector;

public abstract class CandleChartFragment_MembersInjector implements MembersInjector {

    public static void injectSettingsHelper(TradeviewCandleChartFragment instance, PreferenceStore settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }

    public static void injectWebSocketsObserver(TradeviewCandleChartFragment instance, LiveMarketDataManager webSocketsObserver) {
        instance.webSocketsObserver = webSocketsObserver;
    }

}
