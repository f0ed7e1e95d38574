/*
 * A use case that passes the currency request to AppRepository.getCurrencies2; buildUseCaseSingle
 * and execute both call createSingle and return its Single unchanged.
 */
package app.core.data.usecase.impl

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency

/**
 * Loads every currency (fiat and crypto); refresh asks the facade for fresh data.
 */
class GetCurrencies(private val appRepository: AppRepository) :
    SingleUseCase<GetCurrencies.Params, List<Currency>>() {

    /**
     * refresh defaults to false, so Params() asks for currencies without forcing fresh data.
     */
    data class Params(val refresh: Boolean = false)

    override fun createSingle(params: Params): Single<List<Currency>> =
        appRepository.getCurrencies2(params.refresh)

    fun buildUseCaseSingle(params: Params): Single<List<Currency>> = createSingle(params)

    fun execute(params: Params): Single<List<Currency>> = createSingle(params)
}
