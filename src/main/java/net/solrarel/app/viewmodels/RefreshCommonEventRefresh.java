/*
 * A RefreshEvent carrying one refresh flag. Events are compared by that flag alone, so two events
 * built with the same value are equal.
 */
package net.solrarel.app.viewmodels;

public final class RefreshCommonEventRefresh extends RefreshEvent {
    public static final int $stable = 0;

    private final boolean refresh;

    public RefreshCommonEventRefresh(boolean refresh) {
        super();
        this.refresh = refresh;
    }

    public final boolean getRefresh() {
        return this.refresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshCommonEventRefresh)) return false;

        RefreshCommonEventRefresh otherClass = (RefreshCommonEventRefresh) other;
        // Two events are equal only when their flags match; the class is final, so no subclass can
        // change this.
        return this.refresh == otherClass.refresh;
    }

    @Override
    public int hashCode() {
        int result = this.refresh ? 1 : 0;
        // Maps true to 1 and false to 0. For example, new
        // RefreshCommonEventRefresh(true).hashCode() returns 1.
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "RefreshCommonEventRefresh(refresh=" + this.refresh + ")";
    }
}
