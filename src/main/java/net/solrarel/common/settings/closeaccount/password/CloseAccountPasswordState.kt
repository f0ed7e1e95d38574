/*
 * Immutable screen state for the close-account password form. The ViewModel swaps in copies, so
 * the defaults describe an empty form with its action disabled.
 */
package net.solrarel.common.settings.closeaccount.password

data class CloseAccountPasswordState constructor(
    val isLoading: Boolean = false,
    val password: String = "",
    val passwordConfirm: String = "",
    val passwordConfirmError: String? = null,
    val isPasswordError: Boolean = false,
    val isActionEnabled: Boolean = false,
    val responseError: String = "",
    val dialogType: CloseAccountPasswordDialogType? = null,
)
