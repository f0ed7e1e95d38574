/*
 * Immutable screen data that the fragment's onContent draws into the labels, the input and the
 * action button.
 */
package net.solrarel.app.settings.redeembonus

data class RedeemBonusState(
    val isActive: Boolean,
    val redeemBonusCode: String,
    val subtitle: String,
    val description: String,
    val inputVisible: Boolean,
    val actionText: String,
    val actionEnabled: Boolean,
)
