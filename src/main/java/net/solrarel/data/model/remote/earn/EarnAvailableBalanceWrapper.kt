/*
 * Holds the EarnAvailableBalance found under the JSON key "data" and parcels it by delegating both
 * ways to that class. The wrapper adds no bytes, so its parcel has the same layout as the inner
 * object's.
 */
package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class EarnAvailableBalanceWrapper(
    @SerializedName("data")
    val data: EarnAvailableBalance,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EarnAvailableBalanceWrapper> {
            override fun createFromParcel(parcel: Parcel): EarnAvailableBalanceWrapper =
                EarnAvailableBalanceWrapper(
                    data = EarnAvailableBalance.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<EarnAvailableBalanceWrapper>(size)
        }
    }
}
