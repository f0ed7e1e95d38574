/*
 * Wraps the service fee amount read from JSON, and parcels it by Java serialization of the
 * BigDecimal.
 */
package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Fees(
    @SerializedName("serviceFee")
    val serviceFee: BigDecimal
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(serviceFee)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fees> = Creator()
    }

    class Creator : Parcelable.Creator<Fees> {
        /**
         * Expects the next parcel entry to be the serialized BigDecimal written by writeToParcel;
         * any other value fails the cast with a ClassCastException.
         */
        override fun createFromParcel(parcel: Parcel): Fees {
            return Fees(
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<Fees?> = arrayOfNulls(size)
    }
}
