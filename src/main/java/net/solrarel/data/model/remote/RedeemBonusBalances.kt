/*
 * Holds bonus balances with an optional expiration date string, and parcels them by hand.
 * writeToParcel writes the typed list first and then the date, and CREATOR reads them back in that
 * same order, so the two sides must change together.
 */
package net.solrarel.data.model.remote

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RedeemBonusBalances(
    @SerializedName("balances") val balances: List<RedeemBonusBalance>,
    @SerializedName("expirationDate") val formattedExpirationDate: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(balances)
        out.writeString(formattedExpirationDate)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RedeemBonusBalances> {
        /**
         * A null list in the parcel comes back as an empty list, so balances is non-null after
         * unparcelling.
         */
        override fun createFromParcel(parcel: Parcel) =
            RedeemBonusBalances(parcel.createTypedArrayList(parcelableCreator<RedeemBonusBalance>()).orEmpty(), parcel.readString())

        override fun newArray(size: Int): Array<RedeemBonusBalances?> = arrayOfNulls(size)
    }
}
