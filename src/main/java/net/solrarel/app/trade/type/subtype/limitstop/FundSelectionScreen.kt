package net.solrarel.app.trade.type.subtype.limitstop

/** The order was placed; message is shown in the success sheet. */
data class FundSelectionScreen(val message: String) : TradeTypeEvent()
