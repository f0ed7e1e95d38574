/*
 * Carries the token fields returned by the server, which Gson reads from JSON, and moves them
 * between Android components as a Parcelable. The private parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Session(
        @SerializedName("access_token")
        val accessToken: String?,
        @SerializedName("token_type")
        val tokenType: String?,
        @SerializedName("expires_in")
        val expiresIn: Long?,
        @SerializedName("refresh_token")
        val refreshToken: String?,
        @SerializedName("scope")
        val scope: String?) : Parcelable {

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(tokenType)
        // For example, an expiresIn of 3600 writes 1 and then 3600, while null writes only 0, and
        // the reader depends on this flag.
        if (expiresIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiresIn)
        }
        dest.writeString(refreshToken)
        dest.writeString(scope)
    }

    companion object CREATOR : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session {
            return Session(parcel)
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }
}
