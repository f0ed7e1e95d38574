/*
 * Holds the texts, icon resource and icon visibility for a withdrawal confirmation display.
 */
package net.solrarel.app.withdrawal.fiatconfirm

data class WithdrawalConfirmState(
    val title: String,
    val titleAccessId: String,
    val subtitle: String,
    val message: String,
    val icon: Int,
    val iconVisible: Boolean
)
