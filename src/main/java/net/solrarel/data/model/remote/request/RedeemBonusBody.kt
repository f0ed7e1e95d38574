/*
 * Parcelable request body carrying one non-null bonus code, which Gson writes under the JSON key
 * "code".
 */
package net.solrarel.data.model.remote.request

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RedeemBonusBody(
    @SerializedName("code")
    val code: String
) : Parcelable
