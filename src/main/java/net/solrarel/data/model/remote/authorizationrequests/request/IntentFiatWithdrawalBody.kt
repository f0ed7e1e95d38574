/*
 * Describes a fiat withdrawal's bank account details and amount. Every field is a String, so the
 * amount and account numbers keep their exact text through Gson and parceling.
 */
package net.solrarel.data.model.remote.authorizationrequests.request

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class IntentFiatWithdrawalBody(
    @SerializedName("accountNumber")
    val accountNumber: String,
    @SerializedName("accountType")
    val accountType: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("bankAccountId")
    val bankAccountId: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("intermedRoutingNumber")
    val intermedRoutingNumber: String,
    @SerializedName("routingNumber")
    val routingNumber: String
) : Parcelable
