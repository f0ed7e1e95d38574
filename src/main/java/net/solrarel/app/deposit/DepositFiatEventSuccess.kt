/*
 * Event carrying the fiat deposit details response together with the user's bank country code.
 */
package net.solrarel.app.deposit

import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo

data class DepositFiatEventSuccess(
    val data: DepositFiatInfo,
    val userBankCountryCode: String,
) : DepositFiatEvent()
