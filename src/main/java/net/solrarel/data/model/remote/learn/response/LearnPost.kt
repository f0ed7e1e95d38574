/*
 * One learn center post, read from JSON by Gson and passable between Android components as a
 * Parcelable.
 */
package net.solrarel.data.model.remote.learn.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the CREATOR that lint would otherwise flag as missing.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LearnPost(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("url") val url: String,
    @SerializedName("image") val image: String,
): Parcelable
