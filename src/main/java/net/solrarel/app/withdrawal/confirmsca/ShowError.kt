/*
 * Event carrying error text for the screen; the text may be null.
 */
package net.solrarel.app.withdrawal.confirmsca

data class ShowError(val error: String?) : WithdrawalConfirmScaEvent()
