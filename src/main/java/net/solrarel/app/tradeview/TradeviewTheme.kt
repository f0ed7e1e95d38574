/*
 * Pairs each theme constant with a capitalized name string.
 */
package net.solrarel.app.tradeview

enum class TradeviewTheme(val theme: String) {
    LIGHT("Light"),
    DARK("Dark");
}
