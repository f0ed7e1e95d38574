package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
@Parcelize
data class ProviderInfo(
    @c_2("termsUrl") val termsUrl: String,
    @c_2("url") val url: String
) : Parcelable
