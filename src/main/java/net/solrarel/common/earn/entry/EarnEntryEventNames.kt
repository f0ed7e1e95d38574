package net.solrarel.common.earn.entry

/**
 * The names the entry view model gives its events.
 */
typealias DialogType = EventChangeAmount
typealias AchDepositListState = EventAmountError
typealias FundSelectionScreen = EventShowSuccess
typealias PriceAlertSuccessEvent = EventShowErrorDialog
