/*
 * Holds the optional test user and the account-created alert flag that PinLockActivity passes to
 * the PIN setup screen, with hand-written Parcelable support.
 */
package net.solrarel.app

import android.os.Parcel
import android.os.Parcelable
import app.user.TestUser

data class PinLockActivityPayload(
    val testUser: TestUser? = null,
    val pinSetWithAccountCreatedAlert: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel: test user first, then the
     * flag stored as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(testUser, flags)
        out.writeInt(if (pinSetWithAccountCreatedAlert) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinLockActivityPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<PinLockActivityPayload> {
        override fun createFromParcel(parcel: Parcel): PinLockActivityPayload {
            return PinLockActivityPayload(
                parcel.readParcelable(PinLockActivityPayload::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator. It returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<PinLockActivityPayload?> {
            return arrayOfNulls(size)
        }
    }
}
