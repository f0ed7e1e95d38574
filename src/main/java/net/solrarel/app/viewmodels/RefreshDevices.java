/*
 * A RefreshEvent with no arguments and a single instance; objects are compared by type only.
 */
package net.solrarel.app.viewmodels;

public final class RefreshDevices extends RefreshEvent {

    public static final int $stable = 0;

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final RefreshDevices INSTANCE = new RefreshDevices();

    private RefreshDevices() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshDevices)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash, consistent with equals treating every instance as equal.
        return -1961505043;
    }

    @Override
    public String toString() {
        return "RefreshDevices";
    }
}
