/*
 * Holds one ACH limit as available, spent and total amounts, read by Gson and parceled for
 * Android. Each BigDecimal is written with writeSerializable and read back with readSerializable
 * in the same order, so the two sides must change together.
 */
package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Suppress("BooleanPropertyNaming")
@SuppressLint("ParcelCreator")
data class AchPaymentLimit(
    @SerializedName("available")
    val available: BigDecimal,
    @SerializedName("spent")
    val spent: BigDecimal,
    @SerializedName("totalLimit")
    val totalLimit: BigDecimal,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(available)
        dest.writeSerializable(spent)
        dest.writeSerializable(totalLimit)
    }

    /**
     * AchPaymentLimits reads its nested limits through this Creator on the shared parcel, so the
     * field order here also fixes that class's parcel layout.
     */
    class Creator : Parcelable.Creator<AchPaymentLimit> {
        override fun createFromParcel(source: Parcel): AchPaymentLimit = with(source) {
            AchPaymentLimit(
                available = readSerializable() as BigDecimal,
                spent = readSerializable() as BigDecimal,
                totalLimit = readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<AchPaymentLimit?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<AchPaymentLimit> = Creator()
    }
}
