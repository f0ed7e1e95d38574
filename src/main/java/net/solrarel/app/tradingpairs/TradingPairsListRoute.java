/*
 * One shared ScreenState value for the list route; the private constructor makes INSTANCE the only
 * instance.
 */
package net.solrarel.app.tradingpairs;

public final class TradingPairsListRoute extends ScreenState {
    public static final int $stable = 0;
    public static final TradingPairsListRoute INSTANCE = new TradingPairsListRoute();

    private TradingPairsListRoute() {
        super();
    }
}
