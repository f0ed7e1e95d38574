/*
 * One shared TradingPairEvent value for the selector; with a private constructor, INSTANCE is the
 * only instance.
 */
package net.solrarel.app.tradingpairs;

public final class TradingPairsSelectorRoute extends TradingPairEvent {
    public static final int $stable = 0;
    public static final TradingPairsSelectorRoute INSTANCE = new TradingPairsSelectorRoute();

    private TradingPairsSelectorRoute() {
        super();
    }
}
