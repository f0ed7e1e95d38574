/*
 * Holds one authorization request that Gson fills from the JSON keys named in each SerializedName,
 * and flattens it into an Android Parcel and back. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: authId, challengeType, challengeAt, expiresAt,
 * challengeExpiresAt, the nested intentFiatWithdrawal, intentType, then outcome. Each nullable
 * field is preceded by an int flag, 0 for null and 1 for present.
 */
package net.solrarel.data.model.remote.authorizationrequests.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestIntentType
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AuthorizationRequest(
    @field:SerializedName("authId")
    val authId: String,
    @field:SerializedName("challengeType")
    val challengeType: AuthorizationRequestChallengeType?,
    @field:SerializedName("challengeAt")
    val challengeAt: Long,
    @field:SerializedName("expiresAt")
    val expiresAt: Long,
    @field:SerializedName("challengeExpiresAt")
    val challengeExpiresAt: Long?,
    @field:SerializedName("intentFiatWithdrawal")
    val intentFiatWithdrawal: IntentFiatWithdrawal,
    @field:SerializedName("intentType")
    val intentType: AuthorizationRequestIntentType?,
    @field:SerializedName("outcome")
    val outcome: AuthorizationRequestOutcomeType?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authId)

        // Enums go into the parcel by constant name, not by their JSON value, so renaming a
        // constant makes older parcels fail in valueOf when they are read.
        if (challengeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(challengeType.name)
        }

        parcel.writeLong(challengeAt)
        parcel.writeLong(expiresAt)

        if (challengeExpiresAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(challengeExpiresAt)
        }

        // The nested withdrawal writes its own fields inline here with no flag, and its CREATOR
        // reads them back at the same position.
        intentFiatWithdrawal.writeToParcel(parcel, flags)

        if (intentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(intentType.name)
        }

        if (outcome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(outcome.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AuthorizationRequest> {
        override fun createFromParcel(parcel: Parcel): AuthorizationRequest {
            // Each argument reads the parcel in turn, so the order of these expressions must match
            // writeToParcel; a flag of 0 yields null without reading a value after it.
            return AuthorizationRequest(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else AuthorizationRequestChallengeType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                IntentFiatWithdrawal.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AuthorizationRequestIntentType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AuthorizationRequestOutcomeType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AuthorizationRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationRequest> = Creator()
    }
}
