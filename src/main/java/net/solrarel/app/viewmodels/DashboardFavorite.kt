/*
 * Event that names one trading pair, as a plain string, for the dashboard favorites. Equality and
 * hash come from that string, so events for the same pair compare equal.
 */
package net.solrarel.app.viewmodels

class DashboardFavorite(val tradingPair: String) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardFavorite) return false

        if (tradingPair != other.tradingPair) return false

        return true
    }

    override fun hashCode(): Int {
        return tradingPair.hashCode()
    }

    override fun toString(): String {
        return "RefreshDashboardFavorite(tradingPair=$tradingPair)"
    }
}
