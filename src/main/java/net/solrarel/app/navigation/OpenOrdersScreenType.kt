/*
 * Open orders screen modes, all or current, with private ids.
 */
package net.solrarel.app.navigation

enum class OpenOrdersScreenType(private val id: Int) {
    ALL(0),
    CURRENT(1)
}
