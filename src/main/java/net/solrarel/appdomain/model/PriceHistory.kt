/*
 * One price history chart point, given as float x and y values.
 */
package net.solrarel.appdomain.model

data class PriceHistory(
    val x: Float,
    val y: Float,
)
