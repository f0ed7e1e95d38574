/*
 * Parcelable value pairing a source string with a currency code, so it can travel in a Parcel;
 * writeToParcel and the creator must handle the two strings in the same order.
 */
package net.solrarel.app.ach

import android.os.Parcel
import android.os.Parcelable

data class AchDepositPayload(
    val source: String,
    val currencyCode: String,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes source first, then currencyCode; createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(currencyCode)
    }

    class AchDepositPayloadCreator : Parcelable.Creator<AchDepositPayload> {
        override fun createFromParcel(parcel: Parcel): AchDepositPayload {
            // The !! checks throw if either string was read back as null.
            return AchDepositPayload(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AchDepositPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AchDepositPayload> = AchDepositPayloadCreator()
    }
}
