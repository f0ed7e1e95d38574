/*
 * Holds one achievement record parsed from JSON by Gson so it can travel inside a Bundle or Intent
 * as a Parcelable. writeToParcel writes the seven fields in constructor order, and CREATOR reads
 * them back in that same order, so the two lists must change together.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserAchievement(
    @SerializedName("actionUrl") val actionUrl: String,
    @SerializedName("category") val category: String,
    @SerializedName("completed") val completed: Boolean = false,
    @SerializedName("completionDate") val completionDate: String?,
    @SerializedName("description") val description: String,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionUrl)
        parcel.writeString(category)
        // The flag is stored as an int, 1 for true and 0 for false, and CREATOR maps any nonzero
        // value back to true.
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeString(completionDate)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    @Suppress("unused", "PropertyName")
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserAchievement> {
            override fun createFromParcel(parcel: Parcel) = UserAchievement(
                actionUrl = parcel.readString()!!,
                category = parcel.readString()!!,
                completed = parcel.readInt() != 0,
                completionDate = parcel.readString(),
                description = parcel.readString()!!,
                title = parcel.readString()!!,
                type = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UserAchievement?> = arrayOfNulls(size)
        }
    }
}
