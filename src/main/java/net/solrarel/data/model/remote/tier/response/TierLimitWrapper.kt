/*
 * Holds one page of limit entries with its pagination and parcels them as a count, the entries,
 * then the Pagination object, reading them back in that order. Two lookups over a list of
 * LimitResponse pick the entry for a transaction type, and both return null or false straight away
 * unless isTierLevelOne is true.
 */
package net.solrarel.data.model.remote.tier.response

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.earn.Pagination
import net.solrarel.data.model.remote.tier.TierTransactionType
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TierLimitWrapper(
    @SerializedName("data") val data: List<LimitResponse>,
    @SerializedName("pagination") val pagination: Pagination,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        // Pagination comes after the entries, so it is read from the right place only if every
        // LimitResponse reads back exactly the data it wrote.
        pagination.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TierLimitWrapper> {
        override fun createFromParcel(parcel: Parcel): TierLimitWrapper {
            val count = parcel.readInt()
            val list = mutableListOf<LimitResponse>()
            repeat(count) {
                list.add(parcelableCreator<LimitResponse>().createFromParcel(parcel))
            }
            return TierLimitWrapper(list, parcelableCreator<Pagination>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TierLimitWrapper?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Only the first entry whose transactionType equals the requested type counts, and later
 * duplicates are ignored. With isTierLevelOne true and two matching entries A then B, A's limit is
 * returned. With no match, or isTierLevelOne false, the result is null.
 */
fun List<LimitResponse>.getLimitByType(isTierLevelOne: Boolean, transactionType: TierTransactionType): Limit? =
    if (isTierLevelOne) this.filter { it.transactionType == transactionType }.map { entry -> entry.limit }.firstOrNull() else null

/**
 * The same lookup for callers that pass the list as the first argument.
 */
@JvmName("getLimitByTypeIn")
fun getLimitByType(limits: List<LimitResponse>, isTierLevelOne: Boolean, transactionType: TierTransactionType): Limit? =
    limits.getLimitByType(isTierLevelOne, transactionType)

/**
 * Returns true only when isTierLevelOne is true and the first matching entry has allowed set to
 * false. A missing entry, or isTierLevelOne false, gives null, which ?: turns into false.
 */
fun List<LimitResponse>.isLimitDisallowed(isTierLevelOne: Boolean, transactionType: TierTransactionType): Boolean =
    (if (isTierLevelOne) this.filter { it.transactionType == transactionType }.map { entry -> !entry.allowed }.firstOrNull() else null) ?: false
