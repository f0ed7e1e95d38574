/*
 * Holds the close-account screen's loading flag, eligibility flag and optional dialog choice.
 */
package net.solrarel.common.settings.closeaccount.root

data class CloseAccountState(
    val isLoading: Boolean = false,
    val canCloseAccount: Boolean = false,
    val dialogType: CloseAccountDialogType? = null,
)
