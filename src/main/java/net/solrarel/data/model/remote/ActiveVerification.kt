/*
 * Parcelable model pairing a status string with a list of requirements so it can travel between
 * Android components. writeToParcel and Creator.createFromParcel must mirror each other: status,
 * then count, then each requirement in list order. CREATOR exposes the Creator to the framework.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ActiveVerification(
    val status: String,
    val requirements: List<Requirement>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        // The count goes first so the reader knows how many Requirement records to pull back; two
        // requirements write 2 followed by two records.
        dest.writeInt(requirements.count())
        requirements.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<ActiveVerification> {

        override fun createFromParcel(source: Parcel): ActiveVerification {
            return ActiveVerification(
                status = source.readString()!!,
                requirements = mutableListOf<Requirement>().apply {
                    // Reads the count written by writeToParcel, then rebuilds that many
                    // requirements in their original order through Requirement.CREATOR.
                    val count = source.readInt()
                    for (i in 0 until count) {
                        add(Requirement.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ActiveVerification?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveVerification> = Creator()
    }

}
