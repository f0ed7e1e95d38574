/*
 * Holds the DepositFiatLimit that Gson reads from a response's "data" key, as a Parcelable so it
 * can be passed between Android components.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class DepositFiatLimitWrapper(
    @SerializedName("data")
    val data: DepositFiatLimit
) : Parcelable
