/*
 * A RefreshEvent holding one refresh flag. Events built with the same value compare equal.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventRefreshPendingWithdrawals extends RefreshEvent {
    public static final int $stable = 0;

    /**
     * The flag has no getter, so other code can only compare or print it.
     */
    private final boolean refresh;

    public RefreshCommonEventRefreshPendingWithdrawals(boolean refresh) {
        super();
        this.refresh = refresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshCommonEventRefreshPendingWithdrawals)) return false;

        RefreshCommonEventRefreshPendingWithdrawals otherClass = (RefreshCommonEventRefreshPendingWithdrawals) other;
        // Equality depends on the flag alone.
        return this.refresh == otherClass.refresh;
    }

    @Override
    public int hashCode() {
        int result = this.refresh ? 1 : 0;
        // true hashes to 1 and false to 0; for example, new
        // RefreshCommonEventRefreshPendingWithdrawals(true).hashCode() is 1.
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventRefreshPendingWithdrawals(refresh=" + this.refresh + ")";
    }
}
