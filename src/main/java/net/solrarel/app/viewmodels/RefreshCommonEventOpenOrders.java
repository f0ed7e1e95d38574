/*
 * A RefreshEvent with no arguments and exactly one instance; equality depends on type alone.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventOpenOrders extends RefreshEvent {
    public static final int $stable = 0;

    /**
     * The private constructor makes this the only object of the class.
     */
    public static final RefreshCommonEventOpenOrders INSTANCE = new RefreshCommonEventOpenOrders();

    private RefreshCommonEventOpenOrders() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also returns false for null.
        if (!(other instanceof RefreshCommonEventOpenOrders)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash, which stays consistent because all instances compare equal.
        return -1440101202;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventOpenOrders";
    }
}
