/*
 * Wraps one WithdrawalFiat under the JSON key "data". It parcels that object by passing the Parcel
 * to WithdrawalFiat's own writeToParcel and createFromParcel, so the wrapper's bytes are exactly
 * one WithdrawalFiat record.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WithdrawalFiatWrapper(
    @SerializedName("data")
    val data: WithdrawalFiat,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalFiatWrapper> {
        override fun createFromParcel(parcel: Parcel) = WithdrawalFiatWrapper(
            WithdrawalFiat.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<WithdrawalFiatWrapper?> = arrayOfNulls(size)
    }
}
