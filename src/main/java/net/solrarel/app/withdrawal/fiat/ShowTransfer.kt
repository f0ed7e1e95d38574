/*
 * Event that carries a single Currency, as a WithdrawalEvent subtype.
 */
package net.solrarel.app.withdrawal.fiat

import net.solrarel.data.model.remote.Currency

data class ShowTransfer(
    val currency: Currency
) : WithdrawalEvent()
