package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@SuppressLint("ParcelCreator")
@Parcelize
data class EarnOption(
    @JsonKey("actions")
    private val _actions: List<Action?>,
    @JsonKey("activationPeriod")
    val activationPeriod: String?,
    @JsonKey("annualYield")
    val annualYield: String,
    @JsonKey("annualYieldRange")
    val annualYieldRange: String,
    @JsonKey("commission")
    val commission: String,
    @JsonKey("currency")
    val currency: String,
    @JsonKey("disclaimer")
    val disclaimer: String?,
    @JsonKey("disclaimerUrl")
    private val _disclaimerUrl: String?,
    @JsonKey("distributionPeriod")
    private val _distributionPeriod: DistributionPeriod?,
    @JsonKey("earnedAmount")
    val earnedAmount: BigDecimal,
    @JsonKey("earnedAmountValue")
    val earnedAmountValue: BigDecimal,
    @JsonKey("earningAmount")
    val earningAmount: BigDecimal,
    @JsonKey("earningAmountValue")
    val earningAmountValue: BigDecimal,
    @JsonKey("minEarningAmount")
    val minEarningAmount: BigDecimal,
    @JsonKey("allowedDecimalPlaces")
    val allowedDecimalPlaces: Int,
    @JsonKey("term")
    private val _term: TermType?,
    @JsonKey("type")
    private val _type: EarnType?
) : Parcelable {

    private val actions: List<Action>
        get() = _actions.map {
            // Null entries become UNKNOWN, so the is...Type checks match only known actions.
            it ?: Action.UNKNOWN
        }
    /**
     * A missing term, type or period reads as UNKNOWN rather than null.
     */
    val term: TermType
        get() = _term ?: TermType.UNKNOWN
    val annualYieldInPercent: String
        get() = "$annualYield%"
    /**
     * An empty URL is reported as null, the same as a missing one.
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
            // "3 - 5%" splits into two parts and yields "5"; text with no dash, or with more than
            // one, falls back to annualYield.
            return if (splitted.size == 2) {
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
     * True whenever SUBSCRIBE is absent, including when the action list is empty.
     */
    fun isAutoStakeable() = !actions.contains(Action.SUBSCRIBE)
}
