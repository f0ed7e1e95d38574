package net.solrarel.common.deposit.fiat

/**
 * Defaults to not returning home when returnToHome is omitted.
 */
data class CloseScreen(val returnToHome: Boolean = false) : FiatDepositAction() {
    /** What the screen's host gets back: whether to return home. */
    val result: Boolean
        get() = returnToHome
}
