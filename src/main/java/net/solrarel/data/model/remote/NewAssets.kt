/*
 * Groups a list of NewAsset entries with four display strings read from JSON. In the parcel the
 * list comes first, as a count followed by the assets in order. After it come buttonText,
 * description, title and unsubscribeText, and the creator must read them in that same sequence.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class NewAssets(
    @SerializedName("assets")
    val assets: List<NewAsset>,
    @SerializedName("buttonText")
    val buttonText: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("unsubscribeText")
    val unsubscribeText: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NewAssets> {
        override fun createFromParcel(parcel: Parcel): NewAssets {
            // The count is read before the strings because the list was written first. For a count
            // of 2, NewAsset's creator runs twice and takes six strings before buttonText is read.
            return NewAssets(
                List(parcel.readInt()) { NewAsset.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewAssets?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Writing the size before the items lets the reader know where the list ends and the
            // text fields begin.
            assets.let { list ->
                writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(this, flags)
                }
            }
            writeString(buttonText)
            writeString(description)
            writeString(title)
            writeString(unsubscribeText)
        }
    }
}
