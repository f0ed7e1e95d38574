/*
 * Login event for the two-factor step, forwarding the payload's optional test user.
 */
package net.solrarel.onboarding.login

import app.user.TestUser

data class LoginEventTwoFa(val testUser: TestUser?) : LoginEvent()
