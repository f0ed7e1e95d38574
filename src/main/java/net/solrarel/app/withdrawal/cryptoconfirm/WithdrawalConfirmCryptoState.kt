/*
 * Content that showContent writes into the views: texts, accessibility id, drawable resource and
 * icon visibility.
 */
package net.solrarel.app.withdrawal.cryptoconfirm

import androidx.annotation.DrawableRes

data class WithdrawalConfirmCryptoState(
    val title: String,
    val titleAccessId: String,
    val message: String,
    val amount: String,
    @DrawableRes val icon: Int,
    val iconVisible: Boolean
)
