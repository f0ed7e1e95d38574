/*
 * Wraps a UserInfo taken from the JSON data key. It parcels by delegation, writing only what
 * UserInfo writes itself.
 */
package net.solrarel.data.model.remote

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserInfoWrapper(
    @SerializedName("data")
    val data: UserInfo
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Adds nothing beyond UserInfo's own data, so the read side must go straight through
     * parcelableCreator<UserInfo>().
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfoWrapper> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // parcelableCreator returns UserInfo's Parcelable.Creator, which reads from the
            // current Parcel position. That position holds exactly what writeToParcel above put
            // there, with no wrapper header before it.
            UserInfoWrapper(parcelableCreator<UserInfo>().createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<UserInfoWrapper>(size)
    }
}
