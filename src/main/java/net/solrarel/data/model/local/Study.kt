/*
 * Carries a study id and name, written to and read back from a Parcel by hand through CREATOR.
 */
package net.solrarel.data.model.local

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Lint is silenced because CREATOR is declared manually in the companion.
 */
@SuppressLint("ParcelCreator")
data class Study(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Study(id=$id, name=$name)"
    }

    /**
     * Writes id then name; createFromParcel reads in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<Study> {
        override fun createFromParcel(parcel: Parcel): Study {
            // The !! throws if either string read back is null.
            return Study(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Study?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Study> = Creator()
    }
}
