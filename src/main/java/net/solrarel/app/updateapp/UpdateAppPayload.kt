/*
 * Wraps an AppVersionInfo so it can be passed in a Bundle. writeToParcel writes only the nested
 * parcelable, and CREATOR reads it back the same way.
 */
package net.solrarel.app.updateapp

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.AppVersionInfo

data class UpdateAppPayload(val info: AppVersionInfo) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(info, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateAppPayload> = object : Parcelable.Creator<UpdateAppPayload> {
            // Reads with this class's loader so the nested type can be resolved; the !! throws if
            // the parcel held null.
            override fun createFromParcel(parcel: Parcel) = UpdateAppPayload(parcel.readParcelable<AppVersionInfo>(UpdateAppPayload::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<UpdateAppPayload?> = arrayOfNulls(size)
        }
    }
}
