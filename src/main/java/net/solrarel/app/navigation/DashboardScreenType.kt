/*
 * Dashboard tabs, holdings and prices, with public integer ids 0 and 1.
 */
package net.solrarel.app.navigation

enum class DashboardScreenType(val id: Int) {
    HOLDINGS(0),
    PRICES(1);
}
