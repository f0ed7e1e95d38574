/*
 * Event for a newly selected currency code, with a refresh flag. Both fields are private, so other
 * code can compare or print the event but cannot read them.
 */
package net.solrarel.app.viewmodels

class SelectedCurrencyChange(private val refresh: Boolean, private val currencyCode: String) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedCurrencyChange) return false

        if (refresh != other.refresh) return false
        if (currencyCode != other.currencyCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: refresh true with a code hash of h gives 31 + h, and refresh false gives h.
        var result = if (refresh) 1 else 0
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "RefreshCommonEventRefreshSelectedCurrencyChange(refresh=$refresh, currencyCode=$currencyCode)"
    }
}
