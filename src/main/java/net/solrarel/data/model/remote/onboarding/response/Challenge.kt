/*
 * Challenge details read from the login JSON, with "type" mapped to ChallengeType; both fields may
 * be null, and the class is Parcelable so it can travel inside Login.
 */
package net.solrarel.data.model.remote.onboarding.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.onboarding.request.ChallengeType

@SuppressLint("ParcelCreator")
@Parcelize
data class Challenge(
    @SerializedName("type")
    val type: ChallengeType?,
    @SerializedName("sentTo")
    val sentTo: String?
) : Parcelable
