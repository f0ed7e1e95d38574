/*
 * Wraps a DepositFiatInfo under the JSON key data, for a response whose payload sits in that
 * field. Its parcel form adds nothing of its own: writeToParcel delegates straight to the inner
 * object and CREATOR reads it back with DepositFiatInfo.CREATOR, so both share one layout.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DepositFiatInfoWrapper(
    @SerializedName("data")
    val data: DepositFiatInfo,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositFiatInfoWrapper> {
            override fun createFromParcel(parcel: Parcel): DepositFiatInfoWrapper {
                return DepositFiatInfoWrapper(
                    data = DepositFiatInfo.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<DepositFiatInfoWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }
}
