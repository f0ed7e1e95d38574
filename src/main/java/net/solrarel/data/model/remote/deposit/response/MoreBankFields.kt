/*
 * Carries one extra bank detail for a deposit as an id, a display label and its value, read by
 * Gson and parcelable.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class MoreBankFields(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String
) : Parcelable
