/*
 * Two states for the country selection screen, INIT and then DATA.
 */
package net.solrarel.onboarding.selectcountry

enum class ScreenState {
    INIT,
    DATA,
}
