/*
 * The login response payload: whether two-factor is required, a link, the castle id pair and an
 * optional Challenge, all Parcelable.
 */
package net.solrarel.data.model.remote.onboarding.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * castleId and castleIdSigned are var, so holders can replace them after parsing.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Login(
    @SerializedName("twoFactorRequired")
    val twoFactorRequired: Boolean,
    @SerializedName("link")
    val link: String,
    @SerializedName("castleId")
    var castleId: String?,
    @SerializedName("signedCastleId")
    var castleIdSigned: String?,
    @SerializedName("challenge")
    val challenge: Challenge?
) : Parcelable
