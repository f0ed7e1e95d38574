/*
 * One page of learn center posts together with its pagination data, parcelable so it can be passed
 * between Android components.
 */
package net.solrarel.data.model.remote.learn.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.Pagination
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class LearnWrapper(
    @SerializedName("data") val data: List<LearnPost>,
    @SerializedName("pagination") val pagination: Pagination,
): Parcelable
