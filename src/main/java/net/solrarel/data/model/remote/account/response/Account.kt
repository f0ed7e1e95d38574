/*
 * Holds an account id and name mapped by Gson, flattened into a Parcel as two strings that CREATOR
 * reads back in the same order.
 */
package net.solrarel.data.model.remote.account.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Account(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        /**
         * Reading a null string for either field throws, since both properties are non-null.
         */
        override fun createFromParcel(inParcel: Parcel) = Account(
            id = inParcel.readString()!!,
            name = inParcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<Account?>(size)
    }
}
