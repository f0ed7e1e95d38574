/*
 * Wraps a repository, a cookies provider and a refreshable fetch use case in a single-result use
 * case whose createSingle hands its parameters straight to createOrderAndGet.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import app.providers.CookiesProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.useCase.api.RefreshableFetchUseCase

data class CreateOrderAndGetUseCase(
    private val appRepository: AppRepository,
    private val cookiesProvider: CookiesProvider,
    private val getTradingPairs: RefreshableFetchUseCase
) : SingleUseCase<CreateOrderAndGetUseCase.CreateOrderAndGetParams, Any>() {

    override fun createSingle(params: CreateOrderAndGetParams): Single<Any> {
        return createOrderAndGet(params)
    }

    fun createOrderAndGet(params: CreateOrderAndGetParams): Single<Any> {
        throw NullPointerException()
    }

    /**
     * Lists the three constructor dependencies under its own label instead of the data-class
     * default text.
     */
    override fun toString(): String =
        "CreateOrderAndGetResult(appRepository=$appRepository, cookiesProvider=$cookiesProvider, getTradingPairs=$getTradingPairs)"

    /**
     * Abstract, so callers pass their own subclass as the parameters.
     */
    abstract class CreateOrderAndGetParams
}
