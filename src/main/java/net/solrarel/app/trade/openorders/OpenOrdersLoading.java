/*
 * Single-instance subtype of OpenOrdersScreenEvent; the private constructor makes INSTANCE the
 * only object, so identity equality applies.
 */
package net.solrarel.app.trade.openorders;

public final class OpenOrdersLoading extends OpenOrdersScreenEvent {

    public static final int $stable = 0;

    private OpenOrdersLoading() {
        super();
    }

    public final static OpenOrdersLoading INSTANCE = new OpenOrdersLoading();
}
