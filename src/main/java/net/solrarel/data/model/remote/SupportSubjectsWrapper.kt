/*
 * Wraps the list Gson reads from the "data" key and parcels it as a count followed by each
 * SupportSubject written in place, so the creator rebuilds the list with no per-element type
 * marker.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportSubjectsWrapper(
    @SerializedName("data")
    val supportSubjects: List<SupportSubject>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeInt(supportSubjects.size)
            supportSubjects.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SupportSubjectsWrapper> {
        override fun createFromParcel(parcel: Parcel): SupportSubjectsWrapper {
            return with(parcel) {
                var size = readInt()
                val list = ArrayList<SupportSubject>(size)
                // Counts down from the stored size and reads exactly that many subjects; for a
                // size of 3 the loop runs three times and leaves the parcel just past the last
                // subject.
                while (size != 0) {
                    list.add(SupportSubject.CREATOR.createFromParcel(parcel))
                    size--
                }
                SupportSubjectsWrapper(list)
            }
        }

        override fun newArray(size: Int): Array<SupportSubjectsWrapper?> = arrayOfNulls(size)
    }

}
