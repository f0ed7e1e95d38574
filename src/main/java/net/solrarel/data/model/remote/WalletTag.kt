/*
 * Describes one wallet tag from JSON and parcels its four strings in declaration order. Only
 * description may be null: the creator reads the first three with !! and reads the last one as
 * nullable.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WalletTag(
    @SerializedName("query")
    val query: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("description")
    val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Wallet writes its tags back to back after a count, so each tag must consume exactly its own
     * four strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(query)
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(description)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WalletTag> = object : Parcelable.Creator<WalletTag> {
            // Argument order matches the write order: query, name, value, description.
            override fun createFromParcel(parcel: Parcel): WalletTag {
                return WalletTag(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WalletTag?> = arrayOfNulls(size)
        }
    }
}
