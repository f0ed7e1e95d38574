/*
 * Header row of the referral list with no data of its own; its parcel form is a single int, which
 * is read and discarded on restore.
 */
package net.solrarel.app.referral.allreferrals

import android.os.Parcel
import android.os.Parcelable

class ReferralHeaderItem() : ReferralItem() {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<ReferralHeaderItem> {
    override fun createFromParcel(parcel: Parcel): ReferralHeaderItem {
      parcel.readInt()
      return ReferralHeaderItem()
    }

    override fun newArray(size: Int): Array<ReferralHeaderItem?> {
      return kotlin.arrayOfNulls(size)
    }
  }
}
