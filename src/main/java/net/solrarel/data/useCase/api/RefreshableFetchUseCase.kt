/*
 * Loads trading pairs and forwards a caller-chosen refresh flag, false by default, to the
 * repository, with createSingle casting its untyped argument to Params.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.TradingPair

class RefreshableFetchUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(params: Any): Single<*> {
        return doExecute(params as Params)
    }

    fun doExecute(params: Params): Single<List<TradingPair>> {
        return appRepository.getTradingPairs2(params.refresh)
    }

    data class Params(val refresh: Boolean = false)

    companion object {
        /**
         * A factory named like a constructor, so callers can write RefreshableFetchParams(true);
         * it returns a plain Params.
         */
        fun RefreshableFetchParams(refresh: Boolean = false) = Params(refresh)
    }
}
