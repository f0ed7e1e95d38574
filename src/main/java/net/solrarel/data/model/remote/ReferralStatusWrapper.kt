/*
 * Wraps the "data" object of the referral status response and hands all parceling to
 * ReferralStatus, so its parcel holds only that object's fields.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ReferralStatusWrapper(@SerializedName("data") val data: ReferralStatus) : Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {
		data.writeToParcel(out, flags)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<ReferralStatusWrapper> {

		/**
		 * Mirrors writeToParcel, with the inner creator reading every field.
		 */
		override fun createFromParcel(parcel: Parcel) =
				ReferralStatusWrapper(ReferralStatus.createFromParcel(parcel))

		override fun newArray(size: Int): Array<ReferralStatusWrapper?> =
				arrayOfNulls(size)
	}
}
