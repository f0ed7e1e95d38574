/*
 * Parcelable input for the login screen; a non-null test user prefills the form.
 */
package net.solrarel.onboarding.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.user.TestUser

@Parcelize
data class LoginPayload(val testUser: TestUser? = null) : Parcelable
