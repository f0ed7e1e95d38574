/*
 * Pairs a fiat withdrawal payload with its intent type, so Gson writes both as one JSON object.
 */
package net.solrarel.data.model.remote.authorizationrequests.request

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AuthorizationRequestBody(
    @SerializedName("intentFiatWithdrawal")
    val intentFiatWithdrawal: IntentFiatWithdrawalBody,
    @SerializedName("intentType")
    val intentType: AuthorizationRequestIntentType
) : Parcelable
