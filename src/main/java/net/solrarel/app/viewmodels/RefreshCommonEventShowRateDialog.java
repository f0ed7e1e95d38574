/*
 * A RefreshEvent with no arguments and a single instance; any two objects of this class compare
 * equal.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventShowRateDialog extends RefreshEvent {
    public static final int $stable = 0;

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final RefreshCommonEventShowRateDialog INSTANCE =
            new RefreshCommonEventShowRateDialog();

    private RefreshCommonEventShowRateDialog() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also returns false for null.
        if (!(other instanceof RefreshCommonEventShowRateDialog)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash, which stays consistent because every instance is equal.
        return -2116608892;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventShowRateDialog";
    }
}
