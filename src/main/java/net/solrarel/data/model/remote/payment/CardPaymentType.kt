package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.extensions.toLowerEnglish
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class CardPaymentType(
    @c_2("provider") val provider: String,
    @c_2("type") override val type: PaymentMethodType,
    @c_2("limits") val limits: CardPaymentLimits,
    @c_2("fees") val fees: Fees,
    @c_2("pairs") private val _pairs: List<String>?,
    @c_2("providerInfo") val providerInfo: ProviderInfo
) : Parcelable, PaymentType() {

    val pairs: List<String>
        get() = listOf()

    /**
     * True while at least one account slot is left; zero or a negative count blocks adding.
     */
    val canAddNewAccount: Boolean
        get() = limits.accountSlotsLeft > 0

    /**
     * True only while at least one payment request remains; zero makes payment unavailable.
     */
    fun isPaymentAvailable(): Boolean {
        return limits.paymentRequestsAvailable > 0
    }

    // Pairs without the "/" separator; empty when the field is absent.
    override val supportedPairs: List<String>
        get() = _pairs?.map { it.replace("/", "").toLowerEnglish() } ?: listOf()

}
