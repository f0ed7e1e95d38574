/*
 * Carries the list of currencies received under the JSON key data, exposed as currencies. It is
 * parcelled as a size prefix followed by each UserCurrency's own parcel output.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserCurrenciesWrapper(
    @SerializedName("data") val currencies: List<UserCurrency>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currencies.size)
        currencies.forEach { it.writeToParcel(parcel, flags) }
    }

    @Suppress("unused", "PropertyName")
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserCurrenciesWrapper> {
            // UserCurrency.CREATOR rebuilds the entries in written order, one call per counted
            // item, so each call must read exactly what its writer put in.
            override fun createFromParcel(parcel: Parcel) = UserCurrenciesWrapper(
                List(parcel.readInt()) { UserCurrency.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<UserCurrenciesWrapper?> = arrayOfNulls(size)
        }
    }
}
