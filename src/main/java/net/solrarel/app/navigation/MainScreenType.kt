/*
 * Top-level main screens, numbered 0 to 4 by public id.
 */
package net.solrarel.app.navigation

enum class MainScreenType(val id: Int) {
    DASHBOARD(0),
    TRADEVIEW(1),
    TRADE(2),
    WALLET(3),
    SETTINGS(4);
}
