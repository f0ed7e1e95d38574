/*
 * Carries the optional payload of an event-bus message and copies it to and from a Parcel. The
 * three strings are written directly, since Parcel strings may be null. The properties map is
 * written as a presence flag, a size, then alternating key and value strings. CREATOR reads them
 * back in exactly that order into an insertion-ordered map, so any change on one side must be
 * mirrored on the other.
 */
package app.eventbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventBusParameters(
    @SerializedName("externalLink")
    val externalLink: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("event")
    val event: String?,
    @SerializedName("properties")
    val properties: Map<String, String?>?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventBusParameters> =
            object : Parcelable.Creator<EventBusParameters> {
                override fun createFromParcel(parcel: Parcel): EventBusParameters {
                    return EventBusParameters(
                        externalLink = parcel.readString(),
                        content = parcel.readString(),
                        event = parcel.readString(),
                        properties = parcel.run {
                            if (readInt() == 0) {
                                null
                            } else {
                                // The size is read before the map is built so it can be pre-sized;
                                // flag 1 then size 2 leads to two key/value reads.
                                val size = readInt()
                                LinkedHashMap<String, String?>(size).apply {
                                    repeat(size) {
                                        // Keys are asserted non-null with !!, while values may be
                                        // null, as Map<String, String?> allows.
                                        put(
                                            readString()!!,
                                            readString()
                                        )
                                    }
                                }
                            }
                        },
                    )
                }

                override fun newArray(size: Int): Array<EventBusParameters?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(externalLink)
            writeString(content)
            writeString(event)
            properties.apply properties@{
                dest.apply {
                    if (this@properties == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // This count tells the reader how many pairs to consume; an empty map
                        // writes 1 then 0 and reads back as an empty, non-null map.
                        writeInt(this@properties.size)
                        this@properties.forEach {
                            writeString(it.key)
                            writeString(it.value)
                        }
                    }
                }
            }
        }
    }
}
