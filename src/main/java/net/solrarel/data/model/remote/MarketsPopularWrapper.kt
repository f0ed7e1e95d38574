package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only the data payload, which is non-null and must be supplied.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class MarketsPopularWrapper(
    @c_2("data") val data: MarketsPopular
) : Parcelable
