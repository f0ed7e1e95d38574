package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Parcelize generates the CREATOR, so the lint warning about a missing one is suppressed here too.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class EarnOptions(
    @JsonKey("options")
    val options: List<EarnOption>,
    @JsonKey("quoteCurrency")
    val quoteCurrency: String,
    @JsonKey("todayEarnedValue")
    val todayEarnedValue: BigDecimal,
    @JsonKey("totalEarnedValue")
    val totalEarnedValue: BigDecimal,
    @JsonKey("totalEarningValue")
    val totalEarningValue: BigDecimal
) : Parcelable
