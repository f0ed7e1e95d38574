/*
 * Parcelable response holding a single string read from the JSON "data" field.
 */
package net.solrarel.data.model.remote.onboarding.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResendActivation(
    @SerializedName("data")
    val data: String
) : Parcelable
