/*
 * Parcelable intent extra holding the optional deep link OnboardingActivity routes.
 */
package net.solrarel.app.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingActivityPayload(val deepLink: String?) : Parcelable
