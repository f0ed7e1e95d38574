/*
 * A RefreshEvent holding one refresh flag. Events compare equal when their flags match.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventRefreshAchBankAccounts extends RefreshEvent {
    public static final int $stable = 0;

    /**
     * The flag has no getter, so other code can only compare or print it.
     */
    private final boolean refresh;

    public RefreshCommonEventRefreshAchBankAccounts(boolean refresh) {
        super();
        this.refresh = refresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshCommonEventRefreshAchBankAccounts)) return false;

        RefreshCommonEventRefreshAchBankAccounts otherClass =
                (RefreshCommonEventRefreshAchBankAccounts) other;
        // Two events are equal only when their flags match.
        return this.refresh == otherClass.refresh;
    }

    @Override
    public int hashCode() {
        int result = this.refresh ? 1 : 0;
        // true hashes to 1 and false to 0, which keeps the hash consistent with equals.
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventRefreshAchBankAccounts(refresh=" + this.refresh + ")";
    }
}
