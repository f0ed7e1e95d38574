/*
 * Holds one rendered snapshot: the alert rows plus the empty-label flag.
 */
package net.solrarel.app.settings.notifications.pricealerts

data class PriceAlertsState(
    val isEmpty: Boolean,
    val items: List<PriceAlertItem>
)
