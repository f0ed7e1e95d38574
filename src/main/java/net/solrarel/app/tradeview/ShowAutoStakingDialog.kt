/*
 * Event holding a plain title and a styled SpannableString subtitle.
 */
package net.solrarel.app.tradeview

import android.text.SpannableString

data class ShowAutoStakingDialog(
    val title: String,
    val subtitle: SpannableString
) : TradeviewEvent()
