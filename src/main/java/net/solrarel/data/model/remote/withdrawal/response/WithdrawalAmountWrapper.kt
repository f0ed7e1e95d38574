/*
 * Without a SerializedName, the JSON key is the field name data under Gson's default naming.
 */
package net.solrarel.data.model.remote.withdrawal.response

data class WithdrawalAmountWrapper(val data: WithdrawalAmount)
