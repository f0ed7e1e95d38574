/*
 * Carries a page of MyDevice records with its Pagination from the "pagination" and "data" keys.
 * The parcel holds the pagination's own fields, then a count, then each device in list order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class MyDevicesWrapper(
    @SerializedName("pagination")
    val pagination: Pagination,

    @SerializedName("data")
    val data: List<MyDevice>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MyDevicesWrapper> {
        /**
         * Pagination is read first to match writeToParcel. List(n) then calls MyDevice's creator n
         * times in order, so a count of 0 yields an empty list.
         */
        override fun createFromParcel(parcel: Parcel): MyDevicesWrapper {
            return MyDevicesWrapper(
                Pagination.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { MyDevice.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<MyDevicesWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            pagination.writeToParcel(parcel, flags)
            // The size prefix tells the reader how many device records follow the pagination data.
            data.let { items ->
                writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(this, flags)
                }
            }
        }
    }
}
