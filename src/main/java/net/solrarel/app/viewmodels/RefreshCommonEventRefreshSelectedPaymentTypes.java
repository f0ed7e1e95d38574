/*
 * A RefreshEvent holding one refresh flag. Two events are equal when their flags match.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventRefreshSelectedPaymentTypes extends RefreshEvent {
    public static final int $stable = 0;

    /**
     * The flag has no getter, so other code can only compare or print it.
     */
    private final boolean refresh;

    public RefreshCommonEventRefreshSelectedPaymentTypes(boolean refresh) {
        super();
        this.refresh = refresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshCommonEventRefreshSelectedPaymentTypes)) return false;

        RefreshCommonEventRefreshSelectedPaymentTypes otherClass =
                (RefreshCommonEventRefreshSelectedPaymentTypes) other;
        // Equal only when both flags match.
        return this.refresh == otherClass.refresh;
    }

    @Override
    public int hashCode() {
        int result = this.refresh ? 1 : 0;
        // Maps true to 1 and false to 0, consistent with equals; an event built with false hashes
        // to 0.
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventRefreshSelectedPaymentTypes(refresh=" + this.refresh + ")";
    }
}
