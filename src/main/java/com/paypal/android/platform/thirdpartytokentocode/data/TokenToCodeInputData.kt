package com.paypal.android.platform.thirdpartytokentocode.data

/**
 * Contains data that need to be sent to token to code operation
 *
 */
data class TokenToCodeInputData(
    val accessToken: String?,
    val intentName: String?,
)
