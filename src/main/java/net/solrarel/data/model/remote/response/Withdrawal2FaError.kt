/*
 * Carries one error message from the JSON key "message" and parcels it as a single string;
 * Withdrawal2FaErrorWrapper writes and reads these one after another.
 */
package net.solrarel.data.model.remote.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Withdrawal2FaError(@SerializedName("message") val message: String): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(message)
	}

	override fun describeContents() = 0

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Withdrawal2FaError> {

			// !! makes a null message throw on read.
			override fun createFromParcel(parcel: Parcel) = Withdrawal2FaError(parcel.readString()!!)

			override fun newArray(size: Int): Array<Withdrawal2FaError?> {
				return arrayOfNulls(size)
			}
		}
	}
}
