/*
 * Describes one prerequisite of a feature status, parsed by Gson and parcelled inside
 * FeatureStatus's list. Its writeToParcel and CREATOR mirror each other field by field. This lets
 * FeatureStatus write a sequence of them back to back and read them in the same order.
 */
package net.solrarel.data.model.remote.featurestatus

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class FeatureStatusPrerequisite(
    @SerializedName("ctaLink")
    val ctaLink: String?,

    @SerializedName("ctaText")
    val ctaText: String?,

    @SerializedName("description")
    val description: String,

    @SerializedName("pendingAgent")
    val pendingAgent: Boolean,

    @SerializedName("type")
    val type: String,

    @SerializedName("title")
    val title: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureStatusPrerequisite> = object : Parcelable.Creator<FeatureStatusPrerequisite> {
            // Reads in the order written. The two call-to-action strings may be null, while
            // description, type and title are asserted non-null.
            override fun createFromParcel(parcel: Parcel)= FeatureStatusPrerequisite(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<FeatureStatusPrerequisite>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(ctaLink)
        writeString(ctaText)
        writeString(description)
        // Stored as 1 or 0, and read back as true for any nonzero int.
        writeInt(if (pendingAgent) 1 else 0)
        writeString(type)
        writeString(title)
    }
}
