/*
 * Single shared AssetsSealed value; the private constructor leaves INSTANCE as the only instance.
 */
package net.solrarel.app.markets.assets;

public final class AssetsRoute extends AssetsSealed {

    public static final int $stable = 0;

    public static final AssetsRoute INSTANCE = new AssetsRoute();

    private AssetsRoute() {
        super();

    }
}
