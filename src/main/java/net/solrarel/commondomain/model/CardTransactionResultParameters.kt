/*
 * Carries the external id and currency of a card transaction result. Gson fills it from the JSON
 * keys externalId and currency, and a hand-written Parcelable passes it between components.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CardTransactionResultParameters(
    @SerializedName("externalId")
    val id: String,
    @SerializedName("currency")
    val currency: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes id and then currency. createFromParcel reads them back in the same order and uses !!
     * on both, so a null string there would throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardTransactionResultParameters> {
            override fun createFromParcel(parcel: Parcel) = CardTransactionResultParameters(
                id = parcel.readString()!!,
                currency = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CardTransactionResultParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
