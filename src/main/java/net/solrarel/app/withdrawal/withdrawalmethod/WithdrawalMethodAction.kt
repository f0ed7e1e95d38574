/*
 * Sealed base for the actions WithdrawalMethodViewModel posts through its event stream.
 */
package net.solrarel.app.withdrawal.withdrawalmethod

sealed class WithdrawalMethodAction
