/*
 * Parcelable page descriptor that Gson reads from the JSON keys count, page and size.
 */
package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Pagination(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("size")
    val size: Int
) : Parcelable
