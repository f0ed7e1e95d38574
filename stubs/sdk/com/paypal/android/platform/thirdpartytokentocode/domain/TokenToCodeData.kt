// Stand-in for the PayPal auth SDK's TokenToCodeData (no public coordinates): the auth code a
// token-to-code call returned, and its correlation id.
package com.paypal.android.platform.thirdpartytokentocode.domain

data class TokenToCodeData(
    val result: Result,
    val metadata: Metadata?,
) {
    data class Result(val authCode: String)

    data class Metadata(val correlationId: String?)
}
