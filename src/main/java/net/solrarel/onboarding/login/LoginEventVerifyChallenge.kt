/*
 * Login event carrying the ChallengePayload needed to start challenge verification.
 */
package net.solrarel.onboarding.login

import net.solrarel.onboarding.challenge.ChallengePayload

data class LoginEventVerifyChallenge(val challengePayload: ChallengePayload) : LoginEvent()
