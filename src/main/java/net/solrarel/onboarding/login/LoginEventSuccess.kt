/*
 * Login event emitted on successful login, carrying the optional test user.
 */
package net.solrarel.onboarding.login

import app.user.TestUser

data class LoginEventSuccess(val testUser: TestUser?) : LoginEvent()
