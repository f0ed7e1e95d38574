package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Credentials(
        @SerializedName("countryCodes")
        val countryCodes: List<String>?,
        @SerializedName("publicKey")
        val publicKey: String,
        @SerializedName("linkToken")
        val linkToken: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a null marker. createStringArrayList reads it back as null, so
        // a missing countryCodes survives the round trip.
        parcel.writeStringList(countryCodes)
        parcel.writeString(publicKey)
        parcel.writeString(linkToken)
    }

    class Creator : Parcelable.Creator<Credentials> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Credentials(
                    createStringArrayList(),
                    readString()!!,
                    readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Credentials>(size)
    }
}
