/*
 * Parcelable argument holding the address to check; only the email string is written, and
 * createFromParcel's !! throws if that string reads back null. Equality comes from the data class.
 */
package net.solrarel.onboarding.emailcheck

import android.os.Parcel
import android.os.Parcelable

data class EmailCheckPayload(
    val email: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<EmailCheckPayload> {
        override fun createFromParcel(parcel: Parcel): EmailCheckPayload {
            return EmailCheckPayload(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmailCheckPayload?> {
            return arrayOfNulls(size)
        }
    }
}
