/*
 * Declares the Retrofit POST call that sends a JSON token request with caller-supplied headers.
 */
package com.paypal.android.platform.thirdpartytokentocode.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * This interface contains methods for token to code operation
 *
 */
interface TokenToCodeApiService {
    /**
     * The call returns the Response wrapper, so a non-2xx status arrives as a value for callers to
     * check with isSuccessful and is not thrown.
     */
    @Headers("Accept:application/json", "Content-Type:application/json")
    @POST("/v1/mfsauth/user/token/token_to_code")
    suspend fun requestTokenToCode(
        @Body tokenRequest: TokenToCodeApiRequest,
        @HeaderMap headers: Map<String, String>,
    ): Response<TokenToCodeApiResponse>
}
