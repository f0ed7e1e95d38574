/*
 * Describes one crypto withdrawal as the server reports it, including its destination address, its
 * status text and whether an email was sent.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
@Parcelize
data class WithdrawalCrypto(

    @SerializedName("id") val id: Long,
    @SerializedName("currency") val currency: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("sentEmail") val sentEmail: Boolean,
    @SerializedName("address") val address: String,
    @SerializedName("status") val status: String,
) : Parcelable
