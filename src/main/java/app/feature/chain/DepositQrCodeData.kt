/*
 * Holds the title and description text for a deposit QR code.
 */
package app.feature.chain

data class DepositQrCodeData(
    val title: String,
    val description: String,
)
