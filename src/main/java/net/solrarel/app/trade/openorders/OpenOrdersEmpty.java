/*
 * Single-instance subtype of OpenOrdersScreenEvent; the private constructor makes INSTANCE the
 * only object, so identity equality applies.
 */
package net.solrarel.app.trade.openorders;

public final class OpenOrdersEmpty extends OpenOrdersScreenEvent {

    public static final int $stable = 0;

    private OpenOrdersEmpty() {
        super();
    }

    public final static OpenOrdersEmpty INSTANCE = new OpenOrdersEmpty();
}
