/*
 * Carries the title and link for a web view screen through hand-written Parcelable code that
 * writes and reads the two strings in the same order.
 */
package net.solrarel.common.webview

import android.os.Parcel
import android.os.Parcelable

data class MobileWebViewPayload(
    val title: String = "",
    val link: String,
) : Parcelable {

    class PayloadCreator : Parcelable.Creator<MobileWebViewPayload> {
        override fun createFromParcel(parcel: Parcel): MobileWebViewPayload {
            // Reads must follow writeToParcel's order, title then link; a null string in the
            // parcel throws here because of the non-null assertions.
            val title = parcel.readString()!!
            val link = parcel.readString()!!
            return MobileWebViewPayload(title, link)
        }

        override fun newArray(size: Int): Array<MobileWebViewPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(title)
        out.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileWebViewPayload> = PayloadCreator()
    }
}
