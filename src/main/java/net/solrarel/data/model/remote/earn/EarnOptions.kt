/*
 * Gson fills this Parcelable container from a response. It holds the list of earn options together
 * with a quote currency code and aggregate today, total earned and total earning values.
 */
package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class EarnOptions(
    @SerializedName("options")
    val options: List<EarnOption>,
    @SerializedName("quoteCurrency")
    val quoteCurrency: String,
    @SerializedName("todayEarnedValue")
    val todayEarnedValue: BigDecimal,
    @SerializedName("totalEarnedValue")
    val totalEarnedValue: BigDecimal,
    @SerializedName("totalEarningValue")
    val totalEarningValue: BigDecimal
) : Parcelable
