package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal

/**
 * Figures for one period; CardPaymentLimits holds one monthly and one daily.
 */
@Parcelize
data class CardPaymentLimit(
    @c_2("available") val available: BigDecimal,
    @c_2("totalLimit") val totalLimit: BigDecimal,
    @c_2("spent") val spent: BigDecimal
) : Parcelable
