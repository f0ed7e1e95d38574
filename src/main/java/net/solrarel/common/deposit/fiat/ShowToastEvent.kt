package net.solrarel.common.deposit.fiat

/**
 * Asks the screen to show a short toast with the message (for example the QR code save result).
 */
data class ShowToastEvent(val message: String) : FiatDepositAction()
