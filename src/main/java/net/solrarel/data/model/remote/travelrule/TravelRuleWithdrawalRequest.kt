package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
@Parcelize
data class TravelRuleWithdrawalRequest(
    @c_2("address")
    val address: String,
    @c_2("amount")
    val amount: String,
    @c_2("currency")
    val currencyCode: String,
    @c_2("destinationTag")
    val destinationTag: String? = null,
    @c_2("chainCurrency")
    val chainCurrency: String
) : Parcelable
