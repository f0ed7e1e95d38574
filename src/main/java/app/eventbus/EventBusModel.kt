/*
 * Holds one event-bus message that is built from JSON by Gson or passed between Android components
 * as a Parcelable. fromJson logs the raw input and returns null on any parse exception instead of
 * throwing. writeToParcel and CREATOR must stay in step field by field: each nullable field is
 * preceded by a 0/1 presence flag, action is written as its enum name, and parameters are
 * delegated to EventBusParameters.
 */
package app.eventbus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import timber.log.Timber
import com.google.gson.annotations.SerializedName

data class EventBusModel(
    @SerializedName("type")
    private val _action: EventBusAction?,
    @SerializedName("parameters")
    val parameters: EventBusParameters?
) : Parcelable {

    /**
     * A null type, as when the JSON omits it, reads as UNKNOWN, so callers never get a null
     * action.
     */
    val action get() = _action ?: EventBusAction.UNKNOWN

    companion object {
        fun fromJson(json: String): EventBusModel? {
            Timber.Forest.d("[App] [EventBusModel] json:$json")
            return try {
                Gson().fromJson(json, EventBusModel::class.java)
            } catch (e: Exception) {
                Timber.Forest.e("[App] [EventBusModel] exception:$e")
                null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EventBusModel> =
            object : Parcelable.Creator<EventBusModel> {
                // Reads in the same order writeToParcel writes, flag first; valueOf throws if the
                // stored name is not an EventBusAction constant.
                override fun createFromParcel(parcel: Parcel): EventBusModel {
                    return EventBusModel(
                        _action = parcel.run { if (readInt() == 0) null else EventBusAction.valueOf(readString()!!) },
                        parameters = parcel.run { if (readInt() == 0) null else EventBusParameters.CREATOR.createFromParcel(parcel) },
                    )
                }

                override fun newArray(size: Int): Array<EventBusModel?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The labelled apply lets this@action name the nullable field while dest is the receiver.
        _action.apply action@{
            dest.apply {
                if (this@action == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(this@action.name)
                }
            }
        }
        parameters.apply parameters@{
            dest.apply {
                if (this@parameters == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this@parameters.writeToParcel(this, flags)
                }
            }
        }
    }
}
