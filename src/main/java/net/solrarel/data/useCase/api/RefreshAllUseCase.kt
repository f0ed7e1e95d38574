/*
 * Triggers a full refresh through the repository and passes its list of trading pairs on
 * unchanged; createSingle accepts only Unit and widens the return type to Single<*>.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.TradingPair

class RefreshAllUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(params: Any): Single<*> {
        return doExecute(params as Unit)
    }

    fun doExecute(params: Unit): Single<List<TradingPair>> {
        return appRepository.refreshAll()
    }
}
