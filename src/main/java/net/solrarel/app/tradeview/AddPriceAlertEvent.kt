package net.solrarel.app.tradeview

import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertPayload

/**
 * Opens the add-price-alert screen for the pair shown.
 */
data class AddPriceAlertEvent(val payload: AddPriceAlertPayload) : TradeviewEvent()
