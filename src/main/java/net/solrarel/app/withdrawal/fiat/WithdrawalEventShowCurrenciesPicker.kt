/*
 * Withdrawal event carrying the user currencies to offer in a picker.
 */
package net.solrarel.app.withdrawal.fiat

import net.solrarel.data.model.remote.UserCurrency

data class ShowCurrenciesPickerEvent(val currencies: List<UserCurrency>) : WithdrawalEvent()
