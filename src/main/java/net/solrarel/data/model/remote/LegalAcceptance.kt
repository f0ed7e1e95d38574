/*
 * Holds a legal acceptance record's title, id, image link, body and links as Gson maps them from
 * JSON, and parcels it by hand. Four strings go first, then the links, and createFromParcel reads
 * them back in exactly that order.
 */
package net.solrarel.data.model.remote

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
public data class LegalAcceptance(
    @SerializedName("title") val title: String,
    @SerializedName("id") val id: String,
    @SerializedName("imageLink") val imageLink: String,
    @SerializedName("body") val body: String,
    @SerializedName("links") val links: List<LegalAcceptanceLink>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // with(parcel) makes the parcel the receiver, so this inside forEach is the Parcel, not
        // the LegalAcceptance.
        with(parcel) {
            writeString(title)
            writeString(id)
            writeString(imageLink)
            writeString(body)
            // Links go as a count, then each link inline with no type tag, so the reader must use
            // parcelableCreator<LegalAcceptanceLink>() directly.
            writeInt(links.size)
            links.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LegalAcceptance> =
            object : Parcelable.Creator<LegalAcceptance> {
                override fun createFromParcel(parcel: Parcel): LegalAcceptance {
                    // Each string is read with !!, so a null in its slot would throw.
                    val title = parcel.readString()!!
                    val id = parcel.readString()!!
                    val imageLink = parcel.readString()!!
                    val body = parcel.readString()!!
                    val linksSize = parcel.readInt()
                    // Capacity comes from the count: for two links it reads 2, preallocates two
                    // slots and loops for i equal to 0 and 1, while a count of 0 skips the loop
                    // and gives an empty list.
                    val linksList = ArrayList<LegalAcceptanceLink>(linksSize)
                    for (i in 0 until linksSize) {
                        linksList.add(parcelableCreator<LegalAcceptanceLink>().createFromParcel(parcel))
                    }

                    return LegalAcceptance(
                        title,
                        id,
                        imageLink,
                        body,
                        linksList
                    )
                }

                override fun newArray(size: Int): Array<LegalAcceptance?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
