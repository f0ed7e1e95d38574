/*
 * Carries one preferred bank detail as an id, a label and a value, with the same shape as
 * MoreBankFields but as its own type.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class PreferredBankFields(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String
) : Parcelable
