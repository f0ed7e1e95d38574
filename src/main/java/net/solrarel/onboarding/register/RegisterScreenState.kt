/*
 * The register screen's four possible states, listed with INIT first.
 */
package net.solrarel.onboarding.register

enum class RegisterScreenState {
    INIT,
    REGISTER,
    REFERRAL_CODE,
    GIVEAWAY_CAMPAIGN,
}
