/*
 * Carries a device's id, platform code and push token as JSON fields, and lets it travel between
 * Android components as a Parcel.
 */
package net.solrarel.data.model.remote.notifications

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PushNotificationBody(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("devicePlatform")
    val devicePlatform: Int,
    @SerializedName("deviceToken")
    val deviceToken: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match the reads in createFromParcel: string, int, string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeInt(devicePlatform)
        parcel.writeString(deviceToken)
    }

    companion object CREATOR : Parcelable.Creator<PushNotificationBody> {
        override fun createFromParcel(parcel: Parcel): PushNotificationBody {
            // The !! makes reading throw if either string comes back null.
            return PushNotificationBody(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PushNotificationBody?> {
            return arrayOfNulls(size)
        }
    }
}
