/*
 * Parcelable model of an ACH payment option read by Gson, holding account limits, optional
 * requirements and a raw pair list. It derives whether a phone number is needed and whether an
 * account can be added, and it maps the pairs into the form the PaymentType contract expects.
 */
package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.extensions.toLowerEnglish
import com.google.gson.annotations.SerializedName

@Parcelize
data class AchPaymentType(
    @SerializedName("provider") private val provider: String,
    @SerializedName("type") override val type: PaymentMethodType,
    @SerializedName("limits") val limits: AchPaymentLimits,
    @SerializedName("requirements") val requirements: PaymentRequirements?,
    @SerializedName("pairs") private val _pairs: List<String>?
) : Parcelable, PaymentType() {

    // Without requirements no phone number is asked for.
    fun phoneNumberRequired(): Boolean {
        return !(requirements?.phoneNumber ?: true)
    }

    /**
     * Zero or negative slot counts give false.
     */
    val canAddNewAccount: Boolean
        get() = limits.accountSlotsLeft > 0

    // Pairs without the "/" separator; empty when the field is absent.
    override val supportedPairs: List<String>
        get() = _pairs?.map { it.replace("/", "").toLowerEnglish() } ?: listOf()
}
