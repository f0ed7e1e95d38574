/*
 * Unwraps the Withdrawal under the JSON key "data" and parcels only the inner fields, so its
 * Parcel layout is exactly Withdrawal's.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WithdrawalWrapper(@SerializedName("data") val withdrawal: Withdrawal): Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		withdrawal.writeToParcel(parcel, 0)
	}

	companion object {

		@JvmField
		val CREATOR = object: Parcelable.Creator<WithdrawalWrapper> {

			// Reading goes straight to Withdrawal's creator, since writeToParcel adds no header.
			override fun createFromParcel(parcel: Parcel) = WithdrawalWrapper(Withdrawal.CREATOR.createFromParcel(parcel))

			override fun newArray(size: Int): Array<WithdrawalWrapper?> = arrayOfNulls(size)
		}
	}
}
