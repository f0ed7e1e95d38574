/*
 * Holds the whitelist flag and the saved addresses, and parcels them as a flag int, a count, then
 * each address in order. The raw list is private and callers read it through a filtered getter,
 * but parceling uses the raw list so no entries are lost.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SavedCryptoAddresses(
        @SerializedName("whitelist") val whitelist: Boolean,
        @SerializedName("addresses") private val _addresses: List<SavedCryptoAddress>) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (whitelist) 1 else 0)
        // The count goes before the items so createFromParcel knows how many addresses to read; an
        // empty list writes 0 and nothing more.
        out.writeInt(_addresses.size)
        _addresses.forEach { it.writeToParcel(out, flags) }
    }

    // Saved addresses are only exposed while whitelisting is enabled.
    val addresses: List<SavedCryptoAddress>
        get() = if (whitelist) _addresses else listOf()

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SavedCryptoAddresses> {

        override fun createFromParcel(parcel: Parcel): SavedCryptoAddresses {
            val whitelist = parcel.readInt() != 0
            val count = parcel.readInt()
            return SavedCryptoAddresses(whitelist,
                    ArrayList<SavedCryptoAddress>(count).apply {
                        for (i in 0 until count) {
                            add(SavedCryptoAddress.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<SavedCryptoAddresses?> =
                arrayOfNulls(size)
    }
}
