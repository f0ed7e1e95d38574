/*
 * Parcelable base type for referral list rows, whose subclasses override writeToParcel and provide
 * their own CREATOR. On its own it carries no data and writes one int, which createFromParcel
 * reads and discards.
 */
package net.solrarel.app.referral.allreferrals

import android.os.Parcel
import android.os.Parcelable

open class ReferralItem() : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ReferralItem> {
    override fun createFromParcel(parcel: Parcel): ReferralItem {
      parcel.readInt()
      return ReferralItem()
    }

    override fun newArray(size: Int): Array<ReferralItem?> {
      return kotlin.arrayOfNulls(size)
    }
  }
}
