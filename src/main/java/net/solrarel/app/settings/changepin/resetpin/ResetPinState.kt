/*
 * Carries the logout outcome and the message text to show for it.
 */
package net.solrarel.app.settings.changepin.resetpin

data class ResetPinState(
    val isLoggedOut: Boolean,
    val logoutMessage: String,
)
