package net.solrarel.data.model.remote.withdrawal.response

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WithdrawalCryptoWrapper(
    @SerializedName("data")
    val withdrawal: WithdrawalCrypto,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is only the inner object's fields, with nothing added, so the CREATOR below
        // reads them back through parcelableCreator<WithdrawalCrypto>().
        withdrawal.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalCryptoWrapper> {
        override fun createFromParcel(parcel: Parcel) = WithdrawalCryptoWrapper(
            parcelableCreator<WithdrawalCrypto>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<WithdrawalCryptoWrapper?> = arrayOfNulls(size)
    }
}
