/*
 * Holds a test account's credentials for one environment and passes it between Android components
 * as a Parcelable, writing and reading its fields in one fixed order.
 */
package app.user

import android.os.Parcel
import android.os.Parcelable
import app.user.ServerEnvironment as Environment
import com.google.gson.annotations.SerializedName

data class TestUser(
    @SerializedName("id")
    private val id: String,
    @SerializedName("environment")
    private val environment: Environment,
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("twofa")
    val twofa: String?,
    @SerializedName("pin")
    val pin: String
) : Parcelable {

    /**
     * Field order here must mirror createFromParcel; the environment travels as its enum constant
     * name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(environment.name)
        out.writeString(username)
        out.writeString(password)
        out.writeString(twofa)
        out.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    class TestUserCreator : Parcelable.Creator<TestUser> {
        override fun createFromParcel(parcel: Parcel): TestUser {
            // Reads in write order; twofa is the only field allowed to be null, and a null read
            // for any other field throws NullPointerException.
            return TestUser(
                parcel.readString()!!,
                Environment.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TestUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestUser> = TestUserCreator()
    }
}
