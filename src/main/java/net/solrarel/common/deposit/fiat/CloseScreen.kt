package net.solrarel.common.deposit.fiat

/**
 * Defaults to not returning home when returnToHome is omitted.
 */
data class CloseScreen(val returnToHome: Boolean = false) : FiatDepositAction()
