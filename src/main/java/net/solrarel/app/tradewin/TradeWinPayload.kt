package net.solrarel.app.tradewin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The trade-and-win campaign to open: its id, texts, image and the FAQ and terms links.
 */
@Parcelize
data class TradeWinPayload(
    val id: String,
    val title: String,
    val description: String,
    val iconUrl: String,
    val faqUrl: String,
    val touUrl: String,
) : Parcelable
