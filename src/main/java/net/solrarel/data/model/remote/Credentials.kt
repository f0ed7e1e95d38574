/*
 * Carries what is needed to open a Plaid Link session: country codes, a public key, a link token
 * and an optional environment. Gson fills it from JSON, and it can be parcelled between
 * components. The parcel stores the environment only as its enum name or null, and the Creator
 * rebuilds it with valueOf. This keeps the production fallback in the environment getter working
 * after a round trip.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.plaid.PlaidApiEnvironment

@SuppressLint("ParcelCreator")
data class Credentials(
        @SerializedName("countryCodes")
        val countryCodes: List<String>?,
        @SerializedName("publicKey")
        val publicKey: String,
        @SerializedName("linkToken")
        val linkToken: String,
        @SerializedName("environment")
        private val _environment: PlaidApiEnvironment? = null
) : Parcelable {

    /**
     * The bank-link environment the token was issued for; a response without one is taken as
     * production.
     */
    val environment: PlaidApiEnvironment
        get() = _environment ?: PlaidApiEnvironment.PRODUCTION

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null countryCodes list is written as a null marker, and createStringArrayList returns
        // null for it.
        parcel.writeStringList(countryCodes)
        parcel.writeString(publicKey)
        parcel.writeString(linkToken)
        // Writing _environment rather than the getter keeps an absent value absent, so the
        // production default is applied on read instead of being stored.
        parcel.writeString(_environment?.name)
    }

    class Creator : Parcelable.Creator<Credentials> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Positional arguments must follow the write order: list, public key, link token, then
            // environment name. valueOf throws IllegalArgumentException for a name the enum lacks.
            Credentials(
                    createStringArrayList(),
                    readString()!!,
                    readString()!!,
                    readString()?.let { PlaidApiEnvironment.valueOf(it) }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Credentials>(size)
    }
}
