/*
 * Carries an optional test user, a flag for the account-created alert and an optional deep link
 * between Android components by writing them to a Parcel and reading them back.
 */
package net.solrarel.app

import android.os.Parcel
import android.os.Parcelable
import app.user.TestUser

data class AppActivityPayload(
    val testUser: TestUser? = null,
    val pinSetWithAccountCreatedAlert: Boolean = false,
    val deepLink: String? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written as parcelable, int, then string, and createFromParcel must read them
        // in exactly that order.
        out.writeParcelable(testUser, flags)
        // The flag is stored as an int, 1 or 0, and read back as true for any non-zero value.
        out.writeInt(if (pinSetWithAccountCreatedAlert) 1 else 0)
        out.writeString(deepLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppActivityPayload> {
        override fun createFromParcel(parcel: Parcel): AppActivityPayload {
            return AppActivityPayload(
                parcel.readParcelable(AppActivityPayload::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AppActivityPayload?> {
            return arrayOfNulls(size)
        }
    }
}
