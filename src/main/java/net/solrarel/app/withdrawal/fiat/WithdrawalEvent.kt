/*
 * Abstract base that ShowTransfer and InitCurrency extend, so both can be handled as one event
 * type.
 */
package net.solrarel.app.withdrawal.fiat

abstract class WithdrawalEvent
