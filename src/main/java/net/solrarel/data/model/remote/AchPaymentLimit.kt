/*
 * Holds two BigDecimal amounts that Gson reads from JSON, and makes them Parcelable by writing
 * each one as a Serializable.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class AchPaymentLimit(

    @SerializedName("usdLimit")
    val usdLimit: BigDecimal,

    @SerializedName("amount")
    val amount: BigDecimal
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, usdLimit then amount. Both are
     * BigDecimal, so swapping the order on either side would not fail but would quietly exchange
     * the values.
     */
    constructor(source: Parcel) : this(
        source.readSerializable() as BigDecimal,
        source.readSerializable() as BigDecimal
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(usdLimit)
        writeSerializable(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchPaymentLimit> = object : Parcelable.Creator<AchPaymentLimit> {
            override fun createFromParcel(source: Parcel): AchPaymentLimit = AchPaymentLimit(source)
            override fun newArray(size: Int): Array<AchPaymentLimit?> = arrayOfNulls(size)
        }
    }
}
