package net.solrarel.app.main

/**
 * Asks the shared view model to reload the balances.
 */
object RefreshBalanceEvent : MainAction()
