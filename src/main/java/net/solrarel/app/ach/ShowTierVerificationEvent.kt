package net.solrarel.app.ach

/**
 * Asks the screen to open the identity verification, from the tier level one "verify" prompt.
 */
object ShowTierVerificationEvent : AchDepositEvent()
