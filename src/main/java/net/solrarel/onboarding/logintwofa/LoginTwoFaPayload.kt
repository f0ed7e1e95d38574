/*
 * Carries an optional test user into the two-factor screen as a Parcelable. writeToParcel and
 * PayloadCreator must write and read the same single field in the same order, or the restored
 * payload will be wrong.
 */
package net.solrarel.onboarding.logintwofa

import android.os.Parcel
import android.os.Parcelable
import app.user.TestUser

data class LoginTwoFaPayload(
    val testUser: TestUser? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(testUser, flags)
    }

    class PayloadCreator : Parcelable.Creator<LoginTwoFaPayload> {
        override fun createFromParcel(parcel: Parcel): LoginTwoFaPayload = LoginTwoFaPayload(
            testUser = parcel.readParcelable(LoginTwoFaPayload::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<LoginTwoFaPayload?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so the Android runtime can find CREATOR.
         */
        @JvmField
        val CREATOR = PayloadCreator()
    }
}
