package net.solrarel.data.model.remote.learn.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize generates the Parcelable code, so the lint warning about a missing CREATOR is
 * suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LearnPost(
    @c_2("title") val title: String,
    @c_2("description") val description: String,
    @c_2("url") val url: String,
    @c_2("image") val image: String,
): Parcelable
