/*
 * Holds a link and its display title, which Gson reads from the JSON keys "url" and "title";
 * Parcelize makes it Parcelable.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SuppressLint silences the lint warning about a missing CREATOR, which Parcelize generates.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LegalAcceptanceLink(
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String
) : Parcelable
