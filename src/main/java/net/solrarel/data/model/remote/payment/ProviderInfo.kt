/*
 * Carries a provider's terms URL and main URL. It is Parcelable, so it can be passed in an Intent
 * or Bundle.
 */
package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class ProviderInfo(
    @SerializedName("termsUrl") val termsUrl: String,
    @SerializedName("url") val url: String
) : Parcelable
