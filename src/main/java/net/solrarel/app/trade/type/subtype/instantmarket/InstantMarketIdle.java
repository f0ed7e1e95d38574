/*
 * Single-instance TradeEvent subtype; its private constructor leaves INSTANCE as the only object.
 */
package net.solrarel.app.trade.type.subtype.instantmarket;

public final class InstantMarketIdle extends TradeEvent {

    public static final int $stable = 0;

    private InstantMarketIdle() {
        super();
    }

    public final static InstantMarketIdle INSTANCE = new InstantMarketIdle();
}
