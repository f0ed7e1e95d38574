/*
 * Unwraps the object under the JSON key "data" and parcels it with no bytes of its own, so its
 * Parcel layout equals that of CryptoWithdrawal.
 */
package net.solrarel.data.model.remote.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CryptoWithdrawalWrapper(@SerializedName("data") val withdrawal: CryptoWithdrawal) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		withdrawal.writeToParcel(parcel, 0)
	}

	override fun describeContents() = 0

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<CryptoWithdrawalWrapper> {

			// This works only because writeToParcel adds nothing ahead of the inner fields.
			override fun createFromParcel(parcel: Parcel) = CryptoWithdrawalWrapper(CryptoWithdrawal.CREATOR.createFromParcel(parcel))

			override fun newArray(size: Int): Array<CryptoWithdrawalWrapper?> {
				return arrayOfNulls(size)
			}
		}
	}
}
