package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.extensions.toLowerEnglish
import com.google.gson.annotations.SerializedName as c_2

/**
 * Type and raw pairs are private, so callers reach them through getType and getSupportedPairs.
 */
@Parcelize
data class AchPaymentType(
    @c_2("provider") private val provider: String,
    @c_2("type") override val type: PaymentMethodType,
    @c_2("limits") val limits: AchPaymentLimits,
    @c_2("requirements") val requirements: PaymentRequirements?,
    @c_2("pairs") private val _pairs: List<String>?
) : Parcelable, PaymentType() {

    // Without requirements no phone number is asked for.
    fun phoneNumberRequired(): Boolean {
        return !(requirements?.phoneNumber ?: true)
    }

    /**
     * True while at least one account slot is left; zero or a negative count blocks adding.
     */
    val canAddNewAccount: Boolean
        get() = limits.accountSlotsLeft > 0

    // Pairs without the "/" separator; empty when the field is absent.
    override val supportedPairs: List<String>
        get() = _pairs?.map { it.replace("/", "").toLowerEnglish() } ?: listOf()
}
