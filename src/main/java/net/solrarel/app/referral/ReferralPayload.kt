package net.solrarel.app.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the referral screen; source names the screen it was opened from, if any.
 */
@Parcelize
data class ReferralPayload(
    val source: String? = null,
) : Parcelable
