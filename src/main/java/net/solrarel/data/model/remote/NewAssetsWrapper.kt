/*
 * Wraps NewAssets under the "data" key. Unlike the other wrappers it is a plain class, so it gets
 * no generated equals, hashCode or copy. Parceling delegates wholly to NewAssets and adds no
 * fields of its own.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class NewAssetsWrapper(
    @SerializedName("data")
    val data: NewAssets
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NewAssetsWrapper> {
        /**
         * Rebuilds the inner NewAssets directly from the parcel, matching the delegation in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): NewAssetsWrapper {
            return NewAssetsWrapper(
                NewAssets.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NewAssetsWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }
}
