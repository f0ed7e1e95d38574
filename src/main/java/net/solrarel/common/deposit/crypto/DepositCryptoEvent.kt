/*
 * Common base type for deposit-crypto events; `CloseScreen` extends it.
 */
package net.solrarel.common.deposit.crypto

abstract class DepositCryptoEvent
