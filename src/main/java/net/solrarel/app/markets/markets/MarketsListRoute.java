/*
 * Single shared MarketsConstants value; the private constructor leaves INSTANCE as the only
 * instance.
 */
package net.solrarel.app.markets.markets;

public final class MarketsListRoute extends MarketsConstants {

    public static final int $stable = 0;

    public static final MarketsListRoute INSTANCE = new MarketsListRoute();

    private MarketsListRoute() {
        super();

    }
}
