/*
 * Carries the title, description, optional action and type shown for a feature status, built by
 * FeatureStatus.mapToFeatureStatusData. It is parcelled as five strings in a fixed order.
 */
package net.solrarel.data.model.remote.featurestatus

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FeatureStatusData(
    val title: String,
    val description: String,
    val actionText: String? = null,
    val actionLink: String? = null,
    val type: FeatureStatusType,
): Parcelable {

    /**
     * True only when both text and link are present; either one alone counts as no action.
     */
    val hasAction: Boolean
        get() = actionText != null && actionLink != null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(description)
        writeString(actionText)
        writeString(actionLink)
        // The type goes by constant name so that valueOf in createFromParcel can restore it.
        writeString(type.name)
    }

    companion object CREATOR: Parcelable.Creator<FeatureStatusData> {
        override fun createFromParcel(parcel: Parcel)= FeatureStatusData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            FeatureStatusType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<FeatureStatusData>(size)
    }
}
