/*
 * A RefreshEvent with no arguments and a single instance, compared by type only.
 */
package net.solrarel.app.viewmodels;

public final class RefreshEarn extends RefreshEvent {

    public static final int $stable = 0;

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final RefreshEarn INSTANCE = new RefreshEarn();

    private RefreshEarn() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshEarn)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash, which agrees with equals because all instances are equal.
        return -1834746936;
    }

    @Override
    public String toString() {
        return "RefreshEarn";
    }
}
