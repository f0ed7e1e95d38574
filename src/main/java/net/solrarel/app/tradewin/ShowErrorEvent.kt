package net.solrarel.app.tradewin

/**
 * Shows the message in a snackbar.
 */
data class ShowErrorEvent(val message: String) : TradeWinEvent()
