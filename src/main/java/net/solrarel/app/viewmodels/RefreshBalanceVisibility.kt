/*
 * Event that says whether balances are shown on a given screen. Two events are equal only when
 * both the flag and the screen match.
 */
package net.solrarel.app.viewmodels

import net.solrarel.app.Destination

class RefreshBalanceVisibility(val visible: Boolean, val screenType: Destination) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshBalanceVisibility) return false

        if (visible != other.visible) return false
        if (screenType != other.screenType) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: visible true with a screen hash of h gives 31 + h, and visible false gives h.
        var result = if (visible) 1 else 0
        result = 31 * result + screenType.hashCode()
        return result
    }

    override fun toString(): String {
        return "RefreshBalanceVisibility(visible=$visible, screenType=$screenType)"
    }
}
