package app.feature.chain

/**
 * What a deposit QR code shows: the wallet address or the memo/tag.
 */
enum class CopyTarget {
    WALLET,
    MEMO,
}
