/*
 * Screen state holding only a loading flag, false by default.
 */
package net.solrarel.common.settings.closeaccount.success

data class CloseAccountSuccessState(
    val isLoading: Boolean = false,
)
