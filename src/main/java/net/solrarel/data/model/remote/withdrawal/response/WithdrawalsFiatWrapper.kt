/*
 * Carries a list of WithdrawalFiat under the JSON key "data". It parcels the list as a count
 * followed by each record in list order, reusing WithdrawalFiat's own write and read methods.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WithdrawalsFiatWrapper(
    @SerializedName("data")
    val data: List<WithdrawalFiat>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader needs the count first to know how many records to read, and an empty list
        // writes only 0.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalsFiatWrapper> {
        override fun createFromParcel(parcel: Parcel): WithdrawalsFiatWrapper {
            val count = parcel.readInt()
            val withdrawal = ArrayList<WithdrawalFiat>(count)
            // With a count of 0 the range 0..<0 is empty, so the list stays empty.
            for (i in 0..<count) {
                withdrawal.add(WithdrawalFiat.createFromParcel(parcel))
            }
            return WithdrawalsFiatWrapper(
                withdrawal
            )
        }

        override fun newArray(size: Int): Array<WithdrawalsFiatWrapper?> = arrayOfNulls(size)
    }
}
