/*
 * Gson fills this Parcelable model of one earn option from a JSON response. Nullable raw fields
 * stay private, and public getters substitute an UNKNOWN enum value so callers never get a null
 * term, type or distribution period. Action checks run against the mapped action list, and yield
 * strings are reshaped for display.
 */
package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class EarnOption(
    @SerializedName("actions")
    private val _actions: List<Action?>,
    @SerializedName("activationPeriod")
    val activationPeriod: String?,
    @SerializedName("annualYield")
    val annualYield: String,
    @SerializedName("annualYieldRange")
    val annualYieldRange: String,
    @SerializedName("commission")
    val commission: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("disclaimer")
    val disclaimer: String?,
    @SerializedName("disclaimerUrl")
    private val _disclaimerUrl: String?,
    @SerializedName("distributionPeriod")
    private val _distributionPeriod: DistributionPeriod?,
    @SerializedName("earnedAmount")
    val earnedAmount: BigDecimal,
    @SerializedName("earnedAmountValue")
    val earnedAmountValue: BigDecimal,
    @SerializedName("earningAmount")
    val earningAmount: BigDecimal,
    @SerializedName("earningAmountValue")
    val earningAmountValue: BigDecimal,
    @SerializedName("minEarningAmount")
    val minEarningAmount: BigDecimal,
    @SerializedName("allowedDecimalPlaces")
    val allowedDecimalPlaces: Int,
    @SerializedName("term")
    private val _term: TermType?,
    @SerializedName("type")
    private val _type: EarnType?
) : Parcelable {

    /**
     * Recomputed on every access. Null entries become Action.UNKNOWN, so the list keeps its size
     * and the contains checks below never see null.
     */
    private val actions: List<Action>
        get() = _actions.map {
            it ?: Action.UNKNOWN
        }
    val term: TermType
        get() = _term ?: TermType.UNKNOWN
    /**
     * Appends the sign without formatting, so "4.5" becomes "4.5%".
     */
    val annualYieldInPercent: String
        get() = "$annualYield%"
    /**
     * An empty string is treated like null, so callers get either null or a non-empty URL.
     */
    val disclaimerUrl: String?
        get() = _disclaimerUrl.takeIf { !it.isNullOrEmpty() }
    val type: EarnType
        get() = _type ?: EarnType.UNKNOWN
    val distributionPeriod: DistributionPeriod
        get() = _distributionPeriod ?: DistributionPeriod.UNKNOWN

    // Upper bound of a range like "a - b%", otherwise the plain annual yield
    val topYield: String
        get() {
            val splitted = annualYieldRange.split("-")
            return if (splitted.size == 2) {
                // For "3 - 5%" the split gives ["3 ", " 5%"], and trimming and removing "%" leaves
                // "5". A range with no dash, or with more than one, falls back to annualYield.
                splitted[1].trim().replace("%", "")
            } else {
                annualYield
            }
        }

    fun isSubscribeType() = actions.contains(Action.SUBSCRIBE)
    fun isUnsubscribeType() = actions.contains(Action.UNSUBSCRIBE)
    fun isOptInType() = actions.contains(Action.OPT_IN)
    fun isOptOutType() = actions.contains(Action.OPT_OUT)
    /**
     * True whenever SUBSCRIBE is absent, including for an empty action list, whatever other
     * actions are present.
     */
    fun isAutoStakeable() = !actions.contains(Action.SUBSCRIBE)
}
