package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import cookies.CookiesProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.useCase.api.GetTradingPairsUseCase

/**
 * As a data class, two instances are equal when their three dependencies are equal, and hashCode
 * follows the same fields.
 */
data class CreateOrderAndGetUseCase(
    private val appRepository: AppRepository,
    private val cookiesProvider: CookiesProvider,
    private val getTradingPairs: GetTradingPairsUseCase
) : SingleUseCase() {

    /**
     * Params must be a CreateOrderAndGetParams subclass, or the cast throws.
     */
    override fun buildUseCaseSingle(params: Any): Single<Any> {
        return createOrderAndGet(params as CreateOrderAndGetParams)
    }

    fun createOrderAndGet(params: CreateOrderAndGetParams): Single<Any> {
        throw NullPointerException()
    }

    override fun toString(): String =
        "CreateOrderAndGetResult(appRepository=$appRepository, cookiesProvider=$cookiesProvider, getTradingPairs=$getTradingPairs)"

    abstract class CreateOrderAndGetParams
}
