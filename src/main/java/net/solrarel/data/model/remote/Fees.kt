/*
 * Wraps the service fee that Gson parses. The single Serializable BigDecimal is its whole parcel
 * layout, so enclosing types can write it inline and read it back with Fees.CREATOR.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Fees(
    @SerializedName("serviceFee")
    val serviceFee: BigDecimal
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(serviceFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Fees> {
            override fun createFromParcel(parcel: Parcel): Fees {
                // The cast throws if the parcel holds null or a type other than BigDecimal at this
                // position.
                return Fees(parcel.readSerializable() as BigDecimal)
            }

            override fun newArray(size: Int): Array<Fees?> = arrayOfNulls(size)
        }
    }
}
