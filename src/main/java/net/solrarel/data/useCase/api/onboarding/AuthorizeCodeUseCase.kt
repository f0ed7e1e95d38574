/*
 * Requests authorization with a challenge and takes the authorization code from the Location
 * header of the response. It reports whether a non-empty code was found as a value instead of
 * failing the Single.
 */
package net.solrarel.data.useCase.api.onboarding

import android.net.UrlQuerySanitizer
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class AuthorizeCodeUseCase(private val appRepository: AppRepository) :
    SingleUseCase<AuthorizeCodeUseCase.Params, AuthorizeCodeUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return fetchAuthorizeCode(params)
    }

    fun fetchAuthorizeCode(params: Params): Single<Result> {
        return appRepository.authorize(challenge = params.challenge).map {
            // The authorization code comes as the "code" query parameter of the redirect location
            val locationHeader = it.headers()["Location"]
            // A missing or empty header, or a URL without a non-empty code parameter, yields
            // Result(code = "", success = false). For example, a Location ending in
            // ?code=abc&state=x gives code "abc" and success true.
            if (locationHeader != null && locationHeader.isNotEmpty()) {
                val sanitizer = UrlQuerySanitizer(locationHeader)
                var code = sanitizer.getValue("code")
                if (code != null && code.isNotEmpty()) {
                    Result(code = code, success = true)
                } else {
                    Result(code = "", success = false)
                }
            } else {
                Result(code = "", success = false)
            }
        }
    }

    data class Params(val challenge: String)
    data class Result(val code: String, val success: Boolean)

}
