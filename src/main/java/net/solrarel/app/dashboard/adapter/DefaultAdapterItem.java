/*
 * Shared favorite-list item with no data; the private constructor makes INSTANCE the only instance
 * made here.
 */
package net.solrarel.app.dashboard.adapter;

public final class DefaultAdapterItem extends FavoriteItemBase {

    public static final int $stable = 0;
    public static final DefaultAdapterItem INSTANCE = new DefaultAdapterItem();

    private DefaultAdapterItem() {
        super();
    }
}
