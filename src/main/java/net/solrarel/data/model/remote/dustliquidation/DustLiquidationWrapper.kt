/*
 * Holds the object found under the JSON key "data" and makes it Parcelable by handing all
 * parceling to DustLiquidation. The wrapper writes no bytes of its own, so its parcel layout is
 * exactly that of the inner object.
 */
package net.solrarel.data.model.remote.dustliquidation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DustLiquidationWrapper(
    @SerializedName("data")
    val data: DustLiquidation
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DustLiquidationWrapper> {
            override fun createFromParcel(parcel: Parcel) =
                DustLiquidationWrapper(DustLiquidation.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<DustLiquidationWrapper>(size)
        }
    }
}
