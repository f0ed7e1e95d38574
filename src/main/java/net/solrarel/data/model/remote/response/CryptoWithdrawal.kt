/*
 * Holds a currency and amount from JSON and moves them through a Parcel: the currency string, then
 * the amount as a Serializable, which CREATOR reads back in that order.
 */
package net.solrarel.data.model.remote.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class CryptoWithdrawal(@SerializedName("currency") val currency: String, @SerializedName("amount") val amount: BigDecimal): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(currency)
		parcel.writeSerializable(amount)
	}

	override fun describeContents() = 0

	companion object {

		@JvmField
		val CREATOR = object: Parcelable.Creator<CryptoWithdrawal> {

			override fun createFromParcel(parcel: Parcel) = CryptoWithdrawal(
				parcel.readString()!!,
				parcel.readSerializable() as BigDecimal
			)

			override fun newArray(size: Int): Array<CryptoWithdrawal?> {
				return arrayOfNulls(size)
			}
		}
	}
}
