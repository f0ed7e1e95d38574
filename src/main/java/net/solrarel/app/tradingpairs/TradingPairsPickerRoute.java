/*
 * One shared TradingPairEvent value for the picker; with a private constructor, INSTANCE is the
 * only instance.
 */
package net.solrarel.app.tradingpairs;

public final class TradingPairsPickerRoute extends TradingPairEvent {
    public static final int $stable = 0;
    public static final TradingPairsPickerRoute INSTANCE = new TradingPairsPickerRoute();

    private TradingPairsPickerRoute() {
        super();
    }
}
