/*
 * Models a user from JSON with a client id, a type, an optional mobile-login flag and a list of
 * fees, and parcels them in that order. createFromParcel reads the same sequence back and hands
 * each fee to Fee's own parcel methods.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("company_entity")
    val userType: UserType,
    @SerializedName("is_mobile_login_allowed")
    val isMobileLoginAllowed: Boolean?,
    @SerializedName("fees")
    val fees: List<Fee>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(clientId)
            writeString(userType.name)

            // Encodes the nullable Boolean as ints: null writes 0, true writes 1 then 1, and false
            // writes 1 then 0.
            isMobileLoginAllowed?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            writeInt(fees.size)
            fees.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return with(parcel) {
                val clientId = readString()!!
                val userType = UserType.valueOf(readString()!!)
                val isMobileLoginAllowed = if (readInt() != 0) readInt() != 0 else null
                // The fee count written earlier bounds this loop, so exactly as many Fee entries
                // are read as were written.
                var size = readInt()
                val fees = ArrayList<Fee>(size)
                while (size != 0) {
                    fees.add(Fee.CREATOR.createFromParcel(this))
                    size--
                }
                User(clientId, userType, isMobileLoginAllowed, fees)
            }
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

}
