/*
 * Stateless banner item kept as one shared INSTANCE. equals is true for any
 * PendingVerificationItem, and hashCode is a fixed constant, so equal objects hash alike.
 */
package net.solrarel.app.dashboard.adapter;

public final class PendingVerificationItem extends BannerItem {

    public static final int $stable = 0;
    public static final PendingVerificationItem INSTANCE = new PendingVerificationItem();

    private PendingVerificationItem() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and every other banner type fail this check, so they are unequal.
        if (!(obj instanceof PendingVerificationItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 2101180728;
    }

    @Override
    public String toString() {
        return "PendingVerificationItem";
    }
}
