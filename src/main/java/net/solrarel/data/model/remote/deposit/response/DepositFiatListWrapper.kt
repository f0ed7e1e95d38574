/*
 * Holds the DepositFiat entries that Gson reads from a response's "data" array, as a Parcelable
 * for passing between Android components.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class DepositFiatListWrapper(
    @SerializedName("data")
    val data: List<DepositFiat>
) : Parcelable
