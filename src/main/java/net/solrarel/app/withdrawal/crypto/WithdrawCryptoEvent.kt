/*
 * Empty base type that crypto-withdrawal events such as ShowWithdrawCryptoPreview extend.
 */
package net.solrarel.app.withdrawal.crypto

abstract class WithdrawCryptoEvent
