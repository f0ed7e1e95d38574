/*
 * A RefreshEvent holding one refresh flag. Events with equal flags compare equal.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventRefreshSettings extends RefreshEvent {
    public static final int $stable = 0;

    /**
     * The flag has no getter, so other code can only compare or print it.
     */
    private final boolean refresh;

    public RefreshCommonEventRefreshSettings(boolean refresh) {
        super();
        this.refresh = refresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshCommonEventRefreshSettings)) return false;

        RefreshCommonEventRefreshSettings otherClass = (RefreshCommonEventRefreshSettings) other;
        // Equality depends on the flag alone.
        return this.refresh == otherClass.refresh;
    }

    @Override
    public int hashCode() {
        int result = this.refresh ? 1 : 0;
        // Maps true to 1 and false to 0; for example, an event built with true hashes to 1.
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventRefreshSettings(refresh=" + this.refresh + ")";
    }
}
