/*
 * Parcelable Gson model of a card payment option with its provider, fees and limits. From the
 * limits it decides whether a new account can be added and whether a payment request may be made.
 * It also exposes the pairs in the form the PaymentType contract expects.
 */
package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.extensions.toLowerEnglish
import com.google.gson.annotations.SerializedName

@Parcelize
data class CardPaymentType(
    @SerializedName("provider") val provider: String,
    @SerializedName("type") override val type: PaymentMethodType,
    @SerializedName("limits") val limits: CardPaymentLimits,
    @SerializedName("fees") val fees: Fees,
    @SerializedName("pairs") private val _pairs: List<String>?,
    @SerializedName("providerInfo") val providerInfo: ProviderInfo
) : Parcelable, PaymentType() {

    /**
     * Returns an empty list on every read, whatever the "pairs" field holds.
     */
    val pairs: List<String>
        get() = listOf()

    val canAddNewAccount: Boolean
        get() = limits.accountSlotsLeft > 0

    /**
     * False once the remaining request count is zero or negative.
     */
    fun isPaymentAvailable(): Boolean {
        return limits.paymentRequestsAvailable > 0
    }

    // Pairs without the "/" separator; empty when the field is absent.
    override val supportedPairs: List<String>
        get() = _pairs?.map { it.replace("/", "").toLowerEnglish() } ?: listOf()

}
