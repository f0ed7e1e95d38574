/*
 * Shared favorite-list item with no data; the private constructor keeps INSTANCE the only instance
 * created here.
 */
package net.solrarel.app.dashboard.adapter;

public final class PlaceholderAdapterItem extends FavoriteItemBase {

    public static final int $stable = 0;
    public static final PlaceholderAdapterItem INSTANCE = new PlaceholderAdapterItem();

    private PlaceholderAdapterItem() {
        super();
    }
}
