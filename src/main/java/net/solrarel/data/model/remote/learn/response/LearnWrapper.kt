package net.solrarel.data.model.remote.learn.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.Pagination
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize needs every field to be parcelable, including each LearnPost and the Pagination.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LearnWrapper(
    @c_2("data") val data: List<LearnPost>,
    @c_2("pagination") val pagination: Pagination,
): Parcelable
