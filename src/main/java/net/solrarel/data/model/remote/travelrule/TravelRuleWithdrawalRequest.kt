/*
 * Holds the body of a travel-rule withdrawal request. Gson reads and writes each property under
 * its @SerializedName key, and Parcelize lets the object travel in a Bundle or Intent.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Only destinationTag is optional and defaults to null; currencyCode goes out under the key
 * currency.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TravelRuleWithdrawalRequest(
    @SerializedName("address")
    val address: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currencyCode: String,
    @SerializedName("destinationTag")
    val destinationTag: String? = null,
    @SerializedName("chainCurrency")
    val chainCurrency: String
) : Parcelable
