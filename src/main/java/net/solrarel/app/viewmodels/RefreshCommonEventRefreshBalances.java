/*
 * A RefreshEvent carrying one refresh flag, readable through getRefresh. Two events are equal when
 * their flags match.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventRefreshBalances extends RefreshEvent {
    public static final int $stable = 0;

    private final boolean refresh;

    public RefreshCommonEventRefreshBalances(boolean refresh) {
        super();
        this.refresh = refresh;
    }

    public final boolean getRefresh() {
        return this.refresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshCommonEventRefreshBalances)) return false;

        RefreshCommonEventRefreshBalances otherClass = (RefreshCommonEventRefreshBalances) other;
        // Equal only when both flags match; the final class keeps this symmetric.
        return this.refresh == otherClass.refresh;
    }

    @Override
    public int hashCode() {
        int result = this.refresh ? 1 : 0;
        // Maps true to 1 and false to 0; for example, an event built with false hashes to 0.
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventRefreshBalances(refresh=" + this.refresh + ")";
    }
}
