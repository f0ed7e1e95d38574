/*
 * Signals a successful two-factor login and carries the payload's test user, if any.
 */
package net.solrarel.onboarding.logintwofa

import app.user.TestUser

data class SuccessEvent(val testUser: TestUser?) : LoginTwoFaEvent()
