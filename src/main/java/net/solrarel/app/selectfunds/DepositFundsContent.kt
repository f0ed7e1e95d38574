/*
 * Holds the rows that the deposit fund picker submits to its adapter.
 */
package net.solrarel.app.selectfunds

data class DepositFundsContent(val funds: List<DepositFundItem>)
