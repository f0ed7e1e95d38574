/*
 * Holds the available, total and spent BigDecimal amounts of a card limit read by Gson, and
 * carries them through a Parcel as Serializables.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class CardPaymentLimit(

        @SerializedName("available")
        val available: BigDecimal,

        @SerializedName("totalLimit")
        val totalLimit: BigDecimal,

        @SerializedName("spent")
        val spent: BigDecimal

) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: available, totalLimit, spent. All three are
     * BigDecimal, so a mismatch in order would not throw but would swap the values.
     */
    constructor(source: Parcel) : this(
            source.readSerializable() as BigDecimal,
            source.readSerializable() as BigDecimal,
            source.readSerializable() as BigDecimal
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(available)
        writeSerializable(totalLimit)
        writeSerializable(spent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPaymentLimit> = object : Parcelable.Creator<CardPaymentLimit> {
            override fun createFromParcel(source: Parcel): CardPaymentLimit = CardPaymentLimit(source)
            override fun newArray(size: Int): Array<CardPaymentLimit?> = arrayOfNulls(size)
        }
    }
}
