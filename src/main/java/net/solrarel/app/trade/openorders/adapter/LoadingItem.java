/*
 * Single-instance list item that still acts as a value: equals accepts any LoadingItem, hashCode
 * is a constant, and toString returns a fixed name.
 */
package net.solrarel.app.trade.openorders.adapter;

public final class LoadingItem extends OpenOrderListItem {

    public static final int $stable = 0;

    private LoadingItem() {
        super();
    }

    public final static LoadingItem INSTANCE = new LoadingItem();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadingItem)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Fixed, so any two LoadingItems that equals accepts also share one hash.
        return -1968690449;
    }

    @Override
    public String toString() {
        return "LoadingItem";
    }
}
