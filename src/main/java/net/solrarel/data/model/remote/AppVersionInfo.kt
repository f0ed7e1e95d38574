/*
 * Parcelable version-check result mapped by Gson. It carries whether the app is current, an
 * optional message, the latest version, a mandatory-update flag and a link. writeToParcel writes
 * the fields in a fixed order that Creator.createFromParcel reads back one for one, so reordering
 * either side corrupts every later field.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AppVersionInfo(
    @SerializedName("isLatestVersion")
    val isLatestVersion: Boolean,
    @SerializedName("text")
    val text: String?,
    @SerializedName("latestVersion")
    val latestVersion: String?,
    @SerializedName("isMandatoryUpdate")
    val isMandatoryUpdate: Boolean?,
    @SerializedName("link")
    val link: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isLatestVersion) 1 else 0)
        dest.writeString(text)
        dest.writeString(latestVersion)
        // The nullable flag uses a presence int. The inner writeInt(1) runs before the outer call,
        // so true writes 1,1, false writes 1,0 and null writes a single 0. This matches the
        // reader's two-step check.
        dest.writeInt(if (isMandatoryUpdate == null) 0 else {
            dest.writeInt(1)
            if (isMandatoryUpdate) 1 else 0
        })
        dest.writeString(link)
    }

    class Creator : Parcelable.Creator<AppVersionInfo> {
        override fun createFromParcel(source: Parcel): AppVersionInfo {
            return AppVersionInfo(
                isLatestVersion = source.readInt() != 0,
                text = source.readString(),
                latestVersion = source.readString(),
                isMandatoryUpdate = if (source.readInt() == 0) null else source.readInt() != 0,
                link = source.readString()
            )
        }

        override fun newArray(size: Int): Array<AppVersionInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionInfo> = Creator()
    }
}
