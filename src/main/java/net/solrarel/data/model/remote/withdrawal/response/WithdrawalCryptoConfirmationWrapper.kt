/*
 * Wraps one WithdrawalCryptoConfirmation under the JSON key "data" for Gson. It stays Parcelable
 * by handing the parcel to the inner object, so the wrapper writes no bytes of its own.
 */
package net.solrarel.data.model.remote.withdrawal.response

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WithdrawalCryptoConfirmationWrapper(
    @SerializedName("data")
    val withdrawal: WithdrawalCryptoConfirmation,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        withdrawal.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalCryptoConfirmationWrapper> {
        /**
         * This must read back exactly what the inner writeToParcel wrote, since nothing else is in
         * the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawalCryptoConfirmationWrapper(
            parcelableCreator<WithdrawalCryptoConfirmation>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<WithdrawalCryptoConfirmationWrapper?> = arrayOfNulls(
            size
        )
    }
}
