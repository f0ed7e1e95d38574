/*
 * Envelope that Gson fills with the popular-markets payload found under the JSON key "data".
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class MarketsPopularWrapper(
    @SerializedName("data") val data: MarketsPopular
) : Parcelable
