package net.solrarel.app.referral.allreferrals

import android.os.Parcel
import android.os.Parcelable

/**
 * Represent amount of the earnings per month by one trader
 *
 * @property month      - Month name
 * @property users      - Amount of new users referred in that month
 * @property reward     - Reward per month received by account holder
 * @property showTradingBonusLabel - Visibility of the label for info regarding Trading Bonus
 */

data class ReferralByMonthItem(
  val month: String,
  val users: Int,
  val reward: String,
  val showTradingBonusLabel: Boolean

) : ReferralItem() {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(month)
    parcel.writeInt(users)
    parcel.writeString(reward)
    // The flag is stored as 1 or 0 and read back as true for any nonzero value.
    parcel.writeInt(if(showTradingBonusLabel) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<ReferralByMonthItem> {
    /**
     * Fields must be read in the same order they are written. Month and reward are always written
     * non-null, so the !! asserts hold.
     */
    override fun createFromParcel(parcel: Parcel): ReferralByMonthItem {
      return ReferralByMonthItem(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ReferralByMonthItem?> {
      return kotlin.arrayOfNulls(size)
    }
  }
}
