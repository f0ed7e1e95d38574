/*
 * Parcelable bundle of an optional deep link, an optional TestUser and an alert flag. Every field
 * has a default, so callers set only what they need. writeToParcel and the private Parcel
 * constructor must keep the same field order: string, parcelable, then int.
 */
package net.solrarel.app.main

import android.os.Parcel
import android.os.Parcelable
import app.user.TestUser

data class MainActivityPayload(
    val deepLink: String? = null,
    val testUser: TestUser? = null,
    val pinSetWithAccountCreatedAlert: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MainActivityPayload> {
        override fun createFromParcel(parcelIn: Parcel) = MainActivityPayload(parcelIn)

        override fun newArray(size: Int) = arrayOfNulls<MainActivityPayload>(size)
    }

    /**
     * A null TestUser round-trips, because readParcelable returns null for a value that
     * writeParcelable wrote as null.
     */
    private constructor(parcelIn: Parcel) : this(
        deepLink = parcelIn.readString(),
        testUser = parcelIn.readParcelable(
            MainActivityPayload::class.java.classLoader
        ),
        pinSetWithAccountCreatedAlert = parcelIn.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLink)
        parcel.writeParcelable(testUser, flags)
        // Stored as 1 or 0, and the constructor maps any non-zero int back to true.
        parcel.writeInt(if (pinSetWithAccountCreatedAlert) 1 else 0)
    }
}
