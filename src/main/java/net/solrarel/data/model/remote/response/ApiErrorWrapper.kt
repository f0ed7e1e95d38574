/*
 * Holds the list of error objects an error body can carry; ApiError reads only the first entry.
 */
package net.solrarel.data.model.remote.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ApiErrorWrapper(
    @SerializedName("errors")
    val errors: List<ApiError>,
) : Parcelable
