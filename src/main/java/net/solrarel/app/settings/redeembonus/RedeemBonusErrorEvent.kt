/*
 * A RedeemBonusEvent carrying a non-null error message string.
 */
package net.solrarel.app.settings.redeembonus

data class RedeemBonusErrorEvent(val message: String) : RedeemBonusEvent()
