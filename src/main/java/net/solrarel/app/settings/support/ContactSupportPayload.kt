/*
 * Parcelable arguments carrying the originating screen name and an optional preset description.
 */
package net.solrarel.app.settings.support

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactSupportPayload(
    val screenSource: String,
    val setDescription: String? = null,
) : Parcelable
