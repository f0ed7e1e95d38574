// Stand-in for the PayPal auth SDK's ThirdPartyIdentityConnect (no public coordinates): the
// listener of a token-to-code exchange and what it is told.
package com.paypal.android.platform.authsdk.authinterface

interface ThirdPartyIdentityConnect {
    interface Listener {
        fun onSuccess(data: TokenToCodeSuccessData)

        fun onError(error: TokenToCodeError)
    }

    data class TokenToCodeSuccessData(val data: Map<String, String>)

    data class TokenToCodeError(
        val code: String,
        val message: String?,
        val correlationId: String?,
        val details: String,
    )
}
