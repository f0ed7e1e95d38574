/*
 * Carries the country code and phone number into the confirm screen as a Parcelable, written as
 * two strings and read back in the same order.
 */
package net.solrarel.onboarding.phoneregister.phonecode

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumberConfirmPayload(
   val phoneCountryCode: String,
   val phoneNumber: String
): Parcelable {

   override fun describeContents(): Int = 0

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(phoneCountryCode)
      out.writeString(phoneNumber)
   }

   class PayloadCreator : Parcelable.Creator<PhoneNumberConfirmPayload> {
      /**
       * Reads the fields in the order writeToParcel wrote them.
       */
      override fun createFromParcel(parcel: Parcel): PhoneNumberConfirmPayload =
         PhoneNumberConfirmPayload(parcel.readString()!!, parcel.readString()!!)

      override fun newArray(size: Int): Array<PhoneNumberConfirmPayload?> =
         arrayOfNulls(size)
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PhoneNumberConfirmPayload> = PayloadCreator()
   }

}
