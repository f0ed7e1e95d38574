/*
 * A RedeemBonusEvent variant that carries a bonus string.
 */
package net.solrarel.app.settings.redeembonus

data class RedeemBonusSuccessEvent(val bonus: String) : RedeemBonusEvent()
