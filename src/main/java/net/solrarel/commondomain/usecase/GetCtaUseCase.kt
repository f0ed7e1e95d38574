/*
 * Calls the given CTA API path through the repository and reports only whether the HTTP response
 * was successful.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.error.SingleUseCase

import net.solrarel.data.AppRepository

import retrofit2.Response

class GetCtaUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<GetCtaUseCase.CtaLinkParams, GetCtaUseCase.Result>() {

    override fun createSingle(params: CtaLinkParams): Single<Result> = loadCta(params)

    fun loadCta(params: CtaLinkParams): Single<Result> {
        return appRepository.createCtaApiLinkRequest(path = params.ctaApiLink)
            .map(CtaResponseMapper)
    }

    data class CtaLinkParams(val ctaApiLink: String)
    data class Result(private val isSuccess: Boolean)

    private object CtaResponseMapper : Function<Response<*>, Result> {
        /**
         * isSuccessful is true for 2xx codes; status code and body are dropped, and errors from
         * the repository Single pass through unmapped.
         */
        override fun apply(t: Response<*>) = Result(isSuccess = t.isSuccessful)
    }

}
