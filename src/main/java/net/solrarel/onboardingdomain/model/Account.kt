/*
 * Account id and name, read by Gson from JSON keys of the same names.
 */
package net.solrarel.onboardingdomain.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the missing-CREATOR lint warning is suppressed.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class Account(
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "name")
    val name: String,
) : Parcelable
