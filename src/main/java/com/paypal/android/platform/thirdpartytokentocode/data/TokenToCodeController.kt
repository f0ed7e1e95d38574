/*
 * Runs one token-to-code exchange and reports its outcome to a listener and an optional tracker.
 * Each call builds a fresh TokenToCodeUseCase from the client config and an API service obtained
 * from the core component. It then emits a "triggered" event and suspends until the use case
 * returns. On success, the auth code is wrapped in a single-entry map under the key "code". On a
 * Network failure, the listener receives the error before the failure event is tracked. The use
 * case switches to its own dispatcher, so this can be called from any coroutine context.
 */
package com.paypal.android.platform.thirdpartytokentocode.data

import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.getAuthApi
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent
import app.analytics3.ConfiguredTracker

class TokenToCodeController(
    private val clientConfig: ClientConfig,
    private val authCoreComponent: AuthCoreComponent,
    private val partnerTracker: ConfiguredTracker?,
) {
    suspend fun requestTokenToCode(
        accessToken: String,
        intentName: String,
        listener: ThirdPartyIdentityConnect.Listener,
    ) {
        val useCase =
            TokenToCodeUseCase(
                clientConfig,
                authCoreComponent.getAuthApi(TokenToCodeApiService::class.java),
            )
        // The intent name goes into the event's detail text; when the tracker is null, every
        // tracking call is skipped.
        partnerTracker?.onTrackEvent(
            TrackingEvent.create("native_auth_token_to_code_call", "triggered", "IntentName: $intentName"),
        )
        when (val result = useCase.execute(inputData = TokenToCodeInputData(accessToken, intentName), listener)) {
            is ResultStatus.Success -> {
                partnerTracker?.onTrackEvent(
                    TrackingEvent.create("native_auth_token_to_code_call", "success", correlationId = result.correlationId),
                )
                listener.onSuccess(
                    ThirdPartyIdentityConnect.TokenToCodeSuccessData(mapOf("code" to result.data.result.authCode)),
                )
            }
            is ResultStatus.Failure -> {
                if (result.exception is AuthenticationError.Network) {
                    // The error carries the network code, message and correlation id from the
                    // failure, with empty text as the last argument.
                    listener.onError(
                        ThirdPartyIdentityConnect.TokenToCodeError(
                            (result.exception as AuthenticationError.Network).code,
                            result.exception.message,
                            result.correlationId,
                            "",
                        ),
                    )
                    partnerTracker?.onTrackEvent(
                        TrackingEvent.createFailure(
                            "native_auth_token_to_code_call",
                            "failure",
                            result.exception.message,
                            (result.exception as AuthenticationError.Network).code,
                            correlationId = result.correlationId,
                        ),
                    )
                }
            }
        }
    }
}
