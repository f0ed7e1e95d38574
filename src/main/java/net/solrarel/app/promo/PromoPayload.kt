/*
 * Parcelable holder for an optional test user, passed through PromoFragment arguments.
 */
package net.solrarel.app.promo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.user.TestUser

@Parcelize
data class PromoPayload(val testUser: TestUser?) : Parcelable
