/*
 * Sealed base type that the adapter and diff callback accept for every row.
 */
package net.solrarel.app.portfolio

sealed class PortfolioListItem
