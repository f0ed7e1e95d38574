/*
 * Parcelable navigation argument pairing a ChallengeType with the destination the code was sent
 * to. Equality and hashing use both fields, and the parcel stores the enum by its constant name
 * followed by sentTo.
 */
package net.solrarel.onboarding.challenge

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.onboarding.request.ChallengeType

class ChallengePayload(
    val type: ChallengeType,
    val sentTo: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengePayload) return false
        if (type != other.type) return false
        if (sentTo != other.sentTo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + sentTo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChallengePayload(type=$type, sentTo=$sentTo)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order matters: createFromParcel reads the enum name first, then sentTo.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(sentTo)
    }

    companion object CREATOR : Parcelable.Creator<ChallengePayload> {
        override fun createFromParcel(parcel: Parcel): ChallengePayload {
            // valueOf throws if the stored name no longer matches a ChallengeType constant, and !!
            // throws if either string was written as null.
            return ChallengePayload(
                ChallengeType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChallengePayload?> {
            return arrayOfNulls(size)
        }
    }

}
