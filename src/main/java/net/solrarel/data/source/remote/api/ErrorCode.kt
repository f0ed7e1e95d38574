package net.solrarel.data.source.remote.api

/**
 * String constants naming API error conditions: missing FATCA, required 2FA, blocked.
 */
object ErrorCode {
    const val MISSING_FATCA = "missing_fatca"
    const val MISSING_2FA = "required_2fa"
    const val BLOCKED = "blocked"
}
