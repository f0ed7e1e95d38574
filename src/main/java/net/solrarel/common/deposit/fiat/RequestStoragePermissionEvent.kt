package net.solrarel.common.deposit.fiat

/**
 * Asks the screen to request the storage permission; the QR code download is started again once
 * it is granted.
 */
object RequestStoragePermissionEvent : FiatDepositAction()
