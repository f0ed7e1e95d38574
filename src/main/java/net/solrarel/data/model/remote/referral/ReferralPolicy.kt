/*
 * Gson-parsed referral bonus policy, made Parcelable by Parcelize so it can be carried inside a
 * parcelled Referral.
 */
package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class ReferralPolicy(
    @SerializedName("bonus") val bonus: String,
    @SerializedName("type") val type: String,
    @SerializedName("typeDisplay") val typeDisplay: String,
) : Parcelable
