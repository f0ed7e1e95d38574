/*
 * Defines one shared TradeWinEvent value; the private constructor leaves INSTANCE as the only
 * instance.
 */
package net.solrarel.app.tradewin;

public final class TradeWinRoute extends TradeWinEvent {
    public static final int $stable = 0;
    public static final TradeWinRoute INSTANCE = new TradeWinRoute();

    private TradeWinRoute() {
        super();
    }
}
