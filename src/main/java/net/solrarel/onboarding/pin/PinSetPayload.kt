/*
 * Carries the onboarding PIN screen's inputs in a Parcelable: an optional TestUser, a flag for
 * showing an alert that the account was created, and a background id. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package net.solrarel.onboarding.pin

import android.os.Parcel
import android.os.Parcelable
import app.user.TestUser

data class PinSetPayload(
    val testUser: TestUser?,
    val showAccountCreatedAlert: Boolean,
    val backgroundId: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(testUser, flags)
        out.writeInt(if (showAccountCreatedAlert) 1 else 0)
        out.writeInt(backgroundId)
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Android reads to
     * rebuild instances; the Boolean round-trips as 1 or 0.
     */
    companion object CREATOR : Parcelable.Creator<PinSetPayload> {

        override fun createFromParcel(parcel: Parcel) =
            PinSetPayload(
                testUser = parcel.readParcelable(PinSetPayload::class.java.classLoader),
                showAccountCreatedAlert = parcel.readInt() != 0,
                backgroundId = parcel.readInt(),
            )

        override fun newArray(size: Int): Array<PinSetPayload?> = arrayOfNulls(size)
    }
}
