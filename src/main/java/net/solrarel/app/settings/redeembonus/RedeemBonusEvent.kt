/*
 * Sealed root type for the one-shot events the redeem-bonus view model emits.
 */
package net.solrarel.app.settings.redeembonus

sealed class RedeemBonusEvent
