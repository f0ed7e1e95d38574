/*
 * Sealed base type for rows in the deposit funds list.
 */
package net.solrarel.app.selectfunds

sealed class FundItem
