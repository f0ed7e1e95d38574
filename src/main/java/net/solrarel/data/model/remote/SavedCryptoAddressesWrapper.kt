/*
 * Holds the saved crypto addresses found under the JSON key data and passes them across Android
 * parcels. Both writing and reading hand the work to SavedCryptoAddresses, so the wrapper adds no
 * bytes of its own to the parcel.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SavedCryptoAddressesWrapper(@SerializedName("data")
                                       val data: SavedCryptoAddresses) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    /**
     * Reads through SavedCryptoAddresses.CREATOR, which matches writeToParcel because that method
     * wrote only the inner object's fields.
     */
    private constructor(parcel: Parcel): this(SavedCryptoAddresses.CREATOR.createFromParcel(parcel))

    companion object CREATOR : Parcelable.Creator<SavedCryptoAddressesWrapper> {
        override fun createFromParcel(parcel: Parcel): SavedCryptoAddressesWrapper {
            return SavedCryptoAddressesWrapper(parcel)
        }

        override fun newArray(size: Int): Array<SavedCryptoAddressesWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
