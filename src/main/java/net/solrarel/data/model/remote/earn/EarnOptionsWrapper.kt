/*
 * Holds the EarnOptions payload read from the JSON key "data", and is Parcelable so it can be
 * passed through Android bundles and intents.
 */
package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class EarnOptionsWrapper(
    @SerializedName("data")
    val data: EarnOptions
) : Parcelable
