/*
 * Splits a crypto withdrawal into gross, net and fee amounts and keeps the fee's currency apart
 * from the withdrawn one, and unlike its sibling models it is not Parcelable.
 */
package net.solrarel.data.model.remote.withdrawal.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class WithdrawalCryptoAmount(

    @SerializedName("currency") val currency: String,
    @SerializedName("feeCurrency") val feeCurrency: String,
    @SerializedName("grossAmount") val grossAmount: BigDecimal,
    @SerializedName("netAmount") val netAmount: BigDecimal,
    @SerializedName("feeAmount") val feeAmount: BigDecimal,
)
