/*
 * Holds a withdrawal record parsed from JSON and parcels its five fields in a fixed order, which
 * createFromParcel must read in exactly the same sequence.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Withdrawal(@SerializedName("id") val id: Long,
					  @SerializedName("currency") val currency: String,
					  @SerializedName("amount") val amount: BigDecimal,
					  @SerializedName("sent_email") val sentEmail: Boolean,
					  @SerializedName("address") val address: String): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeLong(id)
			writeString(currency)
			// Writing it as a Serializable keeps the exact scale, so 1.50 comes back as 1.50.
			writeSerializable(amount)
			// The flag is written as 1 or 0 and read back as true for any nonzero int.
			writeInt(if (sentEmail) 1 else 0)
			writeString(address)
		}
	}

	override fun describeContents() = 0

	companion object {

		@JvmField
		val CREATOR = object: Parcelable.Creator<Withdrawal> {

			override fun createFromParcel(parcel: Parcel) = Withdrawal(
				parcel.readLong(),
				parcel.readString()!!,
				parcel.readSerializable() as BigDecimal,
				parcel.readInt() != 0,
				parcel.readString()!!
			)

			override fun newArray(size: Int): Array<Withdrawal?> = arrayOfNulls(size)
		}
	}
}
