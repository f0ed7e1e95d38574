/*
 * Returns appRepository.getMarketsPopular unchanged as Single<MarketsPopular>. createSingle
 * requires Unit as its argument and throws ClassCastException for anything else.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.MarketsPopular
import app.error.SingleUseCase

class GetPopularMarkets(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        return loadPopularMarkets(params as Unit)
    }

    fun loadPopularMarkets(params: Unit): Single<MarketsPopular> {
        return appRepository.getMarketsPopular()
    }
}
