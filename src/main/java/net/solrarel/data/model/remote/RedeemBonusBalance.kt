package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The bonus balance held in one currency.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RedeemBonusBalance(
    @SerializedName("code") val code: String,
    @SerializedName("balance") val balance: BigDecimal,
) : Parcelable
