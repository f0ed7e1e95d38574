/*
 * Immutable PIN-entry snapshot; the view model replaces it by copy on every change.
 */
package net.solrarel.onboarding.pin

data class PinSetState(
    val showAccountCreatedAlert: Boolean,
    val pin: String,
    val pinConfirm: String,
    val stepConfirm: Boolean,
    val showDarkOverlay: Boolean,
    val pinCodeMatches: Boolean,
    val buttonEnabled: Boolean,
)
