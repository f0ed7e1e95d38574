/*
 * Holds one asset name from the API's "asset" field, and is parcelable so it can travel in Android
 * bundles.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class PopularAsset(
    @SerializedName("asset") val asset: String
) : Parcelable
