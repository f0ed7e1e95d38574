/*
 * Event carrying a currency code, with its own toString text.
 */
package net.solrarel.app.ach

data class AchDepositEventShowSelectAchBank(
    val currencyCode: String,
) : AchDepositEvent() {
    override fun toString() = "AchDepositEventShowShowSelectAchBank(currencyCode=$currencyCode)"
}
