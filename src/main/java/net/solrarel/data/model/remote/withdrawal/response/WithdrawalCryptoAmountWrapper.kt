/*
 * Unwraps the amount breakdown nested under the JSON key "data", which Gson matches by the field
 * name.
 */
package net.solrarel.data.model.remote.withdrawal.response

data class WithdrawalCryptoAmountWrapper(

    val data: WithdrawalCryptoAmount
)
