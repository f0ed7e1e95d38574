package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize generates the CREATOR, so that lint warning is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CurrenciesWrapper(
    @c_2("data")
    val currencies: List<Currency>
) : Parcelable
