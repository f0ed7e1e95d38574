/*
 * Holds referral settings and disclaimer texts parsed from JSON and copies them through a Parcel
 * field by field. createFromParcel must read in the same order that writeToParcel writes: two
 * strings, then the enabled flag, then two more strings.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ReferralStatus(@SerializedName("disclaimerActionUrl") val disclaimerActionUrl: String?,
                          @SerializedName("warningText") val warningText: String?,
                          @SerializedName("enabled") val enabled: Boolean?,
                          @SerializedName("disclaimerActionText") val disclaimerActionText: String?,
                          @SerializedName("disclaimerText") val disclaimerText: String?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(disclaimerActionUrl)
        out.writeString(warningText)
        // A nullable Boolean is written as a presence flag followed by its value.
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This line runs only when enabled is non-null, so the smart cast lets it be tested
            // directly; true is written as 1 and false as 0.
            out.writeInt(if (enabled) 1 else 0)
        }
        out.writeString(disclaimerActionText)
        out.writeString(disclaimerText)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReferralStatus> {

        override fun createFromParcel(parcel: Parcel) =
            ReferralStatus(parcel.readString(),
                           parcel.readString(),
                           if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                           parcel.readString(),
                           parcel.readString())

        override fun newArray(size: Int): Array<ReferralStatus?> = arrayOfNulls(size)

    }
}
