/*
 * Possible results of a login attempt, including extra verification steps still required.
 */
package net.solrarel.onboardingdomain.model

enum class LoginStatus {

    TWO_REQUIRED,
    CHALLENGE_VERIFICATION_REQUIRED,
    PERMITTED,
    DENIED;

}
