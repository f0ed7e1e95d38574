/*
 * Holds a network name and a currency from JSON and parcels them as two strings in that order.
 * CREATOR reads them back in the same order and throws through !! if either comes back null.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WalletNetwork(
    @SerializedName("name")
    val name: String,
    @SerializedName("currency")
    val currency: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the read order in createFromParcel; swapping the two writes would silently
     * swap name and currency.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(currency)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WalletNetwork> = object : Parcelable.Creator<WalletNetwork> {
            override fun createFromParcel(parcel: Parcel): WalletNetwork {
                return WalletNetwork(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WalletNetwork?> = arrayOfNulls(size)
        }
    }
}
