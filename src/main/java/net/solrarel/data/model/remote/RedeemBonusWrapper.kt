/*
 * Wraps the "data" object of a JSON response so it can be parceled, writing and reading nothing
 * but the inner RedeemBonusBalances.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RedeemBonusWrapper(@SerializedName("data") val data: RedeemBonusBalances) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RedeemBonusWrapper> {

        /**
         * Reads the inner object directly, because writeToParcel adds no header or length of its
         * own.
         */
        override fun createFromParcel(parcel: Parcel) =
            RedeemBonusWrapper(RedeemBonusBalances.createFromParcel(parcel))

        override fun newArray(size: Int): Array<RedeemBonusWrapper?> =
            arrayOfNulls(size)
    }
}
