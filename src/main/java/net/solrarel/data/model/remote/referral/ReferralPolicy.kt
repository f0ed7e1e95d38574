package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize generates CREATOR, so the lint check for a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ReferralPolicy(
    @c_2("bonus") val bonus: String,
    @c_2("type") val type: String,
    @c_2("typeDisplay") val typeDisplay: String,
) : Parcelable
