/*
 * Holds a price change as a sign flag, display text and raw value.
 */
package app.util

data class PriceChange(val isPositiveChange: Boolean, val priceChangeText: String, val priceChange: Double)
