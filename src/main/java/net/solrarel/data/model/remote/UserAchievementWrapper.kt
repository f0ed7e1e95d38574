/*
 * Wraps one page of achievements with its pagination data and parcels them together. The parcel
 * holds the pagination block, then the item count, then each item, and CREATOR reads that exact
 * sequence.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserAchievementWrapper(
    @SerializedName("pagination") val pagination: Pagination,
    @SerializedName("data") val data: List<UserAchievement>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The pagination block has no length prefix, so its writer must put in exactly what
        // Pagination.CREATOR later reads back.
        pagination.writeToParcel(parcel, flags)
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    @Suppress("unused", "PropertyName")
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserAchievementWrapper> {
            override fun createFromParcel(parcel: Parcel) = UserAchievementWrapper(
                pagination = Pagination.CREATOR.createFromParcel(parcel),
                data = List(parcel.readInt()) { UserAchievement.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<UserAchievementWrapper?> = arrayOfNulls(size)
        }
    }
}
