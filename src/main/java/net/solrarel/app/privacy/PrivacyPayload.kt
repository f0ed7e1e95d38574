/*
 * Parcelable dialog argument; a non-null testUser makes the privacy dialog accept at once.
 */
package net.solrarel.app.privacy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.user.TestUser

@Parcelize
data class PrivacyPayload(
    val testUser: TestUser?,
) : Parcelable
