/*
 * Holds gross, net and fee amounts as raw strings, with a separate fee currency; unlike the
 * classes around it, it is not Parcelable.
 */
package net.solrarel.data.model.remote.withdrawal.response

import com.google.gson.annotations.SerializedName

data class WithdrawalAmount(
	@SerializedName("currency") val currency: String,
	@SerializedName("feeCurrency") val feeCurrency: String,
	@SerializedName("grossAmount") val grossAmount: String,
	@SerializedName("netAmount") val netAmount: String,
	@SerializedName("feeAmount") val feeAmount: String)
