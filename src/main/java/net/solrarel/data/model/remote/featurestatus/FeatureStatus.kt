/*
 * Holds one feature's status as Gson parses it from JSON, and carries it across Android parcels.
 * The nullable prerequisites and type from the server sit in private fields. Public getters expose
 * them with fallbacks to an empty list and UNKNOWN. mapToFeatureStatusData turns the status into a
 * display-ready FeatureStatusData. writeToParcel and CREATOR must handle fields in the same order,
 * with an int flag before each nullable list or enum.
 */
package net.solrarel.data.model.remote.featurestatus

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class FeatureStatus(
    @SerializedName("description")
    val description: String,

    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("hint")
    val hint: String?,

    @SerializedName("prerequisites")
    private val _prerequisites: List<FeatureStatusPrerequisite>?,

    @SerializedName("summary")
    val summary: String,

    @SerializedName("type")
    private val _type: FeatureStatusType?
) : Parcelable {

    /**
     * A missing prerequisites array reads as an empty list, which mapToFeatureStatusData treats as
     * the case with no prerequisites.
     */
    val prerequisites: List<FeatureStatusPrerequisite>
        get() = _prerequisites ?: emptyList()

    /**
     * A null type falls back to UNKNOWN, so callers never handle null.
     */
    val type: FeatureStatusType
        get() = _type ?: FeatureStatusType.UNKNOWN

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureStatus> = object : Parcelable.Creator<FeatureStatus> {
            override fun createFromParcel(parcel: Parcel) = FeatureStatus(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.run {
                    // Flag 0 restores null rather than an empty list, as writeToParcel recorded
                    // it. Otherwise the size comes next, then each prerequisite in order.
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<FeatureStatusPrerequisite>(size)
                        repeat(size) { list.add(FeatureStatusPrerequisite.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                },
                parcel.readString()!!,
                parcel.run {
                    if (readInt() == 0) null else {
                        // The type is stored by constant name, not JSON value, so valueOf matches
                        // what writeToParcel wrote.
                        FeatureStatusType.valueOf(parcel.readString()!!)
                    }
                }
            )

            override fun newArray(size: Int): Array<FeatureStatus?> {
                return arrayOfNulls(size)
            }
        }

        // Builds a single sample deposit status with one prerequisite
        fun createDummyItems(): List<FeatureStatus> {
            val type = FeatureStatusType.DEPOSIT
            val prerequisites = listOf(
                FeatureStatusPrerequisite(
                    ctaLink = "link/to/url/",
                    ctaText = "Action text",
                    description = "Description",
                    pendingAgent = false,
                    type = "",
                    title = "Title"
                )
            )
            val description = "Description"
            return listOf(
                FeatureStatus(
                    description = description,
                    enabled = false,
                    hint = null,
                    _prerequisites = prerequisites,
                    summary = "Title or Summary",
                    _type = type
                )
            )
        }
    }

    /**
     * If there are prerequisites, the first one alone supplies the title, description and action.
     * For example, the dummy item maps to title "Title" and actionText "Action text". If there are
     * none, summary becomes the title and no action is set.
     */
    fun mapToFeatureStatusData(): FeatureStatusData {
        return if (prerequisites.isEmpty()) {
            FeatureStatusData(
                title = summary,
                description = description,
                actionText = null,
                actionLink = null,
                type = type
            )
        } else {
            FeatureStatusData(
                title = prerequisites.first().title,
                description = prerequisites.first().description,
                actionText = prerequisites.first().ctaText,
                actionLink = prerequisites.first().ctaLink,
                type = type
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(description)
        writeInt(if (enabled) 1 else 0)
        writeString(hint)
        if (_prerequisites == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(_prerequisites.size)
            // Each prerequisite writes itself inline, and the reader calls
            // FeatureStatusPrerequisite.CREATOR once per counted item.
            _prerequisites.forEach(action = {fs -> fs.writeToParcel(parcel, flags)})
        }
        writeString(summary)
        if (_type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(_type.name)
        }

        // Makes the with block yield Unit, as writeToParcel must.
        Unit
    }
}
