/*
 * Parses the "errors" array and parcels it as a count, then each error's string, which
 * createFromParcel reads back using that count.
 */
package net.solrarel.data.model.remote.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Withdrawal errors are enclosed in an array under "errors",
 * so this object lets them be created from the response body
 */
data class Withdrawal2FaErrorWrapper(@SerializedName("errors") val errors: List<Withdrawal2FaError>): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(errors.size)
		errors.forEach { it.writeToParcel(parcel, 0) }
	}

	override fun describeContents() = 0


	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Withdrawal2FaErrorWrapper> {

			override fun createFromParcel(parcel: Parcel): Withdrawal2FaErrorWrapper {
				val errorList = mutableListOf<Withdrawal2FaError>().apply {
					// The range 1..n runs n times and is empty when n is 0, so an empty list reads
					// back empty; with n = 2 it reads two messages in written order.
					for (i in 1..parcel.readInt()) {
						add(Withdrawal2FaError.CREATOR.createFromParcel(parcel))
					}
				}

				return Withdrawal2FaErrorWrapper(errorList)
			}

			override fun newArray(size: Int): Array<Withdrawal2FaErrorWrapper?> {
				return arrayOfNulls(size)
			}
		}
	}
}
