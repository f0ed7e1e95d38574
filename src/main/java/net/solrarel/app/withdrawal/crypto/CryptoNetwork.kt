/*
 * Pairs a network name with a currency string and makes the pair Parcelable, writing and reading
 * both strings in one fixed order.
 */
package net.solrarel.app.withdrawal.crypto

import android.os.Parcel
import android.os.Parcelable

data class CryptoNetwork(val network: String, val currency: String) : Parcelable {

    /**
     * Returns only the network, so string rendering leaves out the currency.
     */
    override fun toString(): String {
        return network
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, network then currency, must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(network)
        out.writeString(currency)
    }

    companion object {

        fun create(network: String, currency: String): CryptoNetwork {
            return CryptoNetwork(network, currency)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CryptoNetwork> = CryptoNetworkCreator()
    }

    class CryptoNetworkCreator : Parcelable.Creator<CryptoNetwork> {
        override fun createFromParcel(parcel: Parcel): CryptoNetwork {
            // The !! throws if either string reads back as null.
            return CryptoNetwork(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CryptoNetwork?> {
            return arrayOfNulls(size)
        }
    }
}
