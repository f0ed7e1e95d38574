/*
 * Single-instance subtype of OpenOrdersScreenEvent; the private constructor makes INSTANCE the
 * only object, so identity equality applies.
 */
package net.solrarel.app.trade.openorders;

public final class OpenOrdersContent extends OpenOrdersScreenEvent {

    public static final int $stable = 0;

    private OpenOrdersContent() {
        super();
    }

    public final static OpenOrdersContent INSTANCE = new OpenOrdersContent();

}
