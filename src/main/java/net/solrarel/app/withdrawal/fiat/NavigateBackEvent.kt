/*
 * Carries no data, so every emission is this same instance.
 */
package net.solrarel.app.withdrawal.fiat

object NavigateBackEvent : WithdrawalEvent()
