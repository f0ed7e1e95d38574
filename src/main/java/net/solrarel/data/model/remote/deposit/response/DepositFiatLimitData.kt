/*
 * Holds the minimum and maximum deposit limits from the server as whole numbers, parsed by Gson
 * and parceled as two ints.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DepositFiatLimitData(
    @SerializedName("min")
    val min: Int,
    @SerializedName("max")
    val max: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositFiatLimitData> {
            // Reads min and then max, the same order writeToParcel writes them. Since both are
            // plain ints, swapping the order on one side would silently exchange the limits.
            override fun createFromParcel(parcel: Parcel): DepositFiatLimitData {
                return DepositFiatLimitData(
                    min = parcel.readInt(),
                    max = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<DepositFiatLimitData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(min)
        parcel.writeInt(max)
    }
}
