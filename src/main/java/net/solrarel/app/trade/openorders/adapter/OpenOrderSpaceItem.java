/*
 * Single-instance list item that still acts as a value: equals accepts any OpenOrderSpaceItem,
 * hashCode is a constant, and toString returns a fixed name.
 */
package net.solrarel.app.trade.openorders.adapter;

public final class OpenOrderSpaceItem extends OpenOrderListItem {

    public static final int $stable = 0;

    public final static OpenOrderSpaceItem INSTANCE = new OpenOrderSpaceItem();

    private OpenOrderSpaceItem() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenOrderSpaceItem)) {
            return false;
        } else {
            // Any other OpenOrderSpaceItem counts as equal, matching the constant hashCode below.
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -742777355;
    }

    @Override
    public String toString() {
        return "OpenOrderSpaceItem";
    }
}
