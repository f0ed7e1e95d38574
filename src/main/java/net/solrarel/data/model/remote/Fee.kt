/*
 * Carries a maker and a taker fee as BigDecimal values and parcels them through Java
 * serialization, since Parcel has no direct BigDecimal writer.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

@SuppressLint("ParcelCreator")
public data class Fee(
    val maker: BigDecimal,
    val taker: BigDecimal,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: maker is written before taker, and createFromParcel casts the two
        // readSerializable results back in that same order.
        parcel.writeSerializable(maker)
        parcel.writeSerializable(taker)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Fee> = object : Parcelable.Creator<Fee> {
            override fun createFromParcel(parcel: Parcel): Fee {
                return Fee(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<Fee?> {
                return arrayOfNulls(size)
            }
        }
    }
}
