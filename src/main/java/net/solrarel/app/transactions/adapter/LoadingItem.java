/*
 * Marks the loading row in a transaction list: one shared TransactionListItem with no data,
 * compared by type alone.
 */
package net.solrarel.app.transactions.adapter;

public final class LoadingItem extends TransactionListItem {
    public static final int $stable = 0;

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final LoadingItem INSTANCE = new LoadingItem();

    private LoadingItem() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingItem)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value, which agrees with equals treating every LoadingItem as equal.
        return 860837835;
    }

    @Override
    public String toString() {
        return "LoadingItem";
    }
}
