// Stand-ins for the PayPal auth SDK's token-to-code wire types (no public coordinates), used by the
// SDK files in the tree: the request body, the answer and the two error bodies.
package com.paypal.android.platform.thirdpartytokentocode.data

data class TokenToCodeApiRequest(
    val appInfo: String,
    val deviceInfo: String,
    val riskData: String?,
    val intentName: String?,
    val redirectUri: String?,
    val clientId: String?,
)

data class TokenToCodeApiResponse(
    val result: Result,
    val metadata: Metadata?,
) {
    data class Result(val authCode: String)

    data class Metadata(val correlationId: String?)
}

data class TokenToCodeOperationErrorServerResponse401(
    val error: String?,
    val error_description: String?,
)

data class TokenToCodeOperationErrorServerResponseNon401(
    val result: Result,
    val metadata: Metadata?,
) {
    data class Result(val code: String?, val message: String?)

    data class Metadata(val correlationId: String?)
}
