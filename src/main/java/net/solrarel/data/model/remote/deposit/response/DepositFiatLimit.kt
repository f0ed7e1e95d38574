/*
 * Wraps a DepositFiatLimitData under the JSON key limits. Parceling delegates to the inner object
 * with no marker of its own, so this wrapper's parcel contents match those of DepositFiatLimitData
 * and both creators read the same layout.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DepositFiatLimit(
    @SerializedName("limits")
    val limits: DepositFiatLimitData,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositFiatLimit> {
            override fun createFromParcel(parcel: Parcel): DepositFiatLimit {
                return DepositFiatLimit(
                    limits = DepositFiatLimitData.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<DepositFiatLimit?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // limits is non-null, so no null flag is written before it, and createFromParcel reads the
        // inner data directly.
        limits.writeToParcel(parcel, flags)
    }
}
