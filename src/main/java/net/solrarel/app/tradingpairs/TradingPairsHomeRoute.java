/*
 * One shared ScreenState value for the home route; the private constructor makes INSTANCE the only
 * instance.
 */
package net.solrarel.app.tradingpairs;

public final class TradingPairsHomeRoute extends ScreenState {
    public static final int $stable = 0;
    public static final TradingPairsHomeRoute INSTANCE = new TradingPairsHomeRoute();

    private TradingPairsHomeRoute() {
        super();
    }
}
