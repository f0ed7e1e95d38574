/*
 * Carries an optional test user to the notification setup screen, either as a Parcelable or as
 * JSON that the view model reads under payloadKey. The parcel holds only that one nullable field.
 */
package net.solrarel.common.notificationsetup

import android.os.Parcel
import android.os.Parcelable
import app.navigation2.JsonModel
import app.user.TestUser

data class NotificationSetupPayload(
    val testUser: TestUser?,
) : JsonModel(), Parcelable {
    companion object {
        const val payloadKey = "notification_setup_payload"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationSetupPayload> {
            // Reading with this class's loader lets TestUser resolve, and a null written by
            // writeToParcel reads back as null.
            override fun createFromParcel(source: Parcel) = NotificationSetupPayload(testUser = source.readParcelable<TestUser>(NotificationSetupPayload::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<NotificationSetupPayload?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(testUser, flags)
    }
}
