/*
 * Stateless banner item kept as one shared INSTANCE. equals accepts any GetVerifiedItem, and
 * hashCode returns one fixed constant, so equal objects always hash alike.
 */
package net.solrarel.app.dashboard.adapter;

public final class GetVerifiedItem extends BannerItem {

    public static final int $stable = 0;
    public static final GetVerifiedItem INSTANCE = new GetVerifiedItem();

    private GetVerifiedItem() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and every other class, including the other banner items, compare unequal.
        if (!(obj instanceof GetVerifiedItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 110745892;
    }

    @Override
    public String toString() {
        return "GetVerifiedItem";
    }
}
