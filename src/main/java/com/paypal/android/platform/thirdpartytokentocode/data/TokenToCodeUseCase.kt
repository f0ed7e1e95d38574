/*
 * Performs the token-to-code network call on a coroutine dispatcher (IO by default) and turns its
 * outcomes into a ResultStatus. The headers come from AuthHeaderBuilder plus a bearer
 * Authorization entry. buildRequest assembles the body from the client config and the input. A
 * successful response with a body is mapped to TokenToCodeData. Failures are split into 401 and
 * other statuses, and each is parsed with its own error shape. IOException and JsonParseException
 * are caught and turned into Network errors with different codes.
 */
package com.paypal.android.platform.thirdpartytokentocode.data

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.AuthHeaderBuilder
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeRepository

class TokenToCodeUseCase(
    private val clientConfig: ClientConfig,
    private val tokenToCodeApiService: TokenToCodeApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TokenToCodeRepository {
    /**
     * Running inside withContext keeps header building, the request and Gson parsing of error
     * streams off the caller's dispatcher.
     */
    override suspend fun execute(
        inputData: TokenToCodeInputData,
        listener: ThirdPartyIdentityConnect.Listener,
    ): ResultStatus<TokenToCodeData> =
        withContext(dispatcher) {
            try {
                var headers: MutableMap<String, String> = AuthHeaderBuilder(clientConfig).buildHeaderMap()
                // A null accessToken still sends the Bearer prefix with no token after it, and
                // this entry replaces any Authorization value the builder already set.
                headers["Authorization"] = "Bearer ${inputData.accessToken ?: ""}"
                val response = tokenToCodeApiService.requestTokenToCode(
                    buildRequest(inputData),
                    headers,
                )
                // isSuccessful means a 2xx status: a 200 with a body becomes success, while a 204,
                // which has no body, falls through to the NO_DATA_FOUND failure.
                if (response.isSuccessful) {
                    response.body()?.let {
                        ResultStatus.withSuccess(
                            it.toTokenToCodeData(),
                            it.toTokenToCodeData().metadata?.correlationId,
                        )
                    } ?: run {
                        ResultStatus.withException(
                            exception = AuthenticationError.Network(
                                message = "Data not found",
                                networkErrorCode = "NO_DATA_FOUND",
                            ),
                        )
                    }
                } else {
                    // Error bodies come in two shapes: a 401 has top-level error and
                    // error_description fields, and any other status has a nested result with code
                    // and message plus metadata.
                    response.errorBody()?.let { errorResult ->
                        if (response.code() == 401) {
                            val errorServerResponse: TokenToCodeOperationErrorServerResponse401? =
                                Gson().fromJson(
                                    errorResult.charStream(),
                                    TokenToCodeOperationErrorServerResponse401::class.java,
                                )
                            // A 401 body carries no correlation id, so a fixed marker is stored
                            // instead; any missing field falls back to GENERIC_ERROR.
                            ResultStatus.withException(
                                exception = AuthenticationError.Network(
                                    message = errorServerResponse?.error_description ?: "GENERIC_ERROR",
                                    networkErrorCode = errorServerResponse?.error ?: "GENERIC_ERROR",
                                ),
                                correlationId = "NO_CAL_ID_WITH_401",
                            )
                        } else {
                            val errorServerResponse: TokenToCodeOperationErrorServerResponseNon401? =
                                Gson().fromJson(
                                    errorResult.charStream(),
                                    TokenToCodeOperationErrorServerResponseNon401::class.java,
                                )
                            // For example, a 400 whose body holds result.code and
                            // metadata.correlationId passes both straight through; an empty body,
                            // which Gson reads as null, gives GENERIC_ERROR and a null id.
                            ResultStatus.withException(
                                exception = AuthenticationError.Network(
                                    message = errorServerResponse?.result?.message ?: "GENERIC_ERROR",
                                    networkErrorCode = errorServerResponse?.result?.code ?: "GENERIC_ERROR",
                                ),
                                correlationId = errorServerResponse?.metadata?.correlationId,
                            )
                        }
                    } ?: run {
                        // A failed response with no error body is reported as a network exception,
                        // and no correlation id is passed.
                        ResultStatus.withException(
                            exception = AuthenticationError.Network(
                                message = "network exception",
                                networkErrorCode = "NETWORK_EXCEPTION",
                            ),
                        )
                    }
                }
            } catch (e: IOException) {
                // IOException and JSON parse failures are mapped here, using the message, or
                // empty text when there is none; other exceptions propagate to the caller.
                ResultStatus.withException(
                    exception = AuthenticationError.Network(
                        message = e.message ?: "",
                        networkErrorCode = "NETWORK_EXCEPTION",
                        throwable = e.cause,
                    ),
                )
            } catch (e: JsonParseException) {
                // Malformed error JSON from either Gson parse lands here and is reported as
                // GENERIC_ERROR, keeping only the cause of the parse exception.
                ResultStatus.withException(
                    exception = AuthenticationError.Network(
                        message = e.message ?: "",
                        networkErrorCode = "GENERIC_ERROR",
                        throwable = e.cause,
                    ),
                )
            }
        }

    /**
     * appInfo and deviceInfo are sent as JSON strings produced by Gson, while riskData,
     * redirectUri and clientId are copied from the config unchanged.
     */
    fun buildRequest(inputData: TokenToCodeInputData) =
        Gson().let {
            TokenToCodeApiRequest(
                appInfo = it.toJson(clientConfig.appInfo),
                deviceInfo = it.toJson(clientConfig.deviceInfo),
                riskData = clientConfig.riskData,
                intentName = inputData.intentName,
                redirectUri = clientConfig.redirectUri,
                clientId = clientConfig.clientId,
            )
        }
}
