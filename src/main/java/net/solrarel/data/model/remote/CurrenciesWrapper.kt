/*
 * Gson target for a currency list response: the JSON "data" array is read into a list of
 * parcelable Currency objects.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class CurrenciesWrapper(
    @SerializedName("data")
    val currencies: List<Currency>
) : Parcelable
