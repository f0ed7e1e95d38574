/*
 * Common base type for the one-shot events that the crypto withdrawal 2FA view model emits.
 */
package net.solrarel.app.withdrawal.cryptotwofa

abstract class Withdrawal2FaCryptoEvent
