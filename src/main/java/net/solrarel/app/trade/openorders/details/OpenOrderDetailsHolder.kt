/*
 * Declares an empty sealed root type; Kotlin restricts its direct subclasses to this package and
 * module.
 */
package net.solrarel.app.trade.openorders.details

sealed class OpenOrderDetailsHolder
