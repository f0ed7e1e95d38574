/*
 * Holds whether the account is logged out and the message shown about it.
 */
package net.solrarel.app.settings.accountsettings

data class AccountSettingsState(
    val isLoggedOut: Boolean,
    val logoutMessage: String
)
