/*
 * Data event carrying the ChallengePayload the login-expired screen must verify.
 */
package net.solrarel.app.onboarding.loginexpired

import net.solrarel.onboarding.challenge.ChallengePayload

data class LoginExpiredEventVerifyChallenge(val challengePayload: ChallengePayload) : LoginExpiredEvent()
