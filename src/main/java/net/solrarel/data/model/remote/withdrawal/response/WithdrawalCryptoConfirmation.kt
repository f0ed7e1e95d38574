/*
 * Pairs a currency string with an exact BigDecimal amount read from JSON, and can be passed in a
 * Bundle as a Parcelable.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
@Parcelize
data class WithdrawalCryptoConfirmation(

    @SerializedName("currency") val currency: String,
    @SerializedName("amount") val amount: BigDecimal,
) : Parcelable
