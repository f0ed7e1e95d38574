/*
 * Exposes the repository's getCurrencies2 call with Params.refresh passed straight through. fetch
 * returns List<Currency>, while createSingle makes the same call widened to Single<out Any> for
 * the base class.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency

class FetchWithRefreshFlag(
    private val appRepository: AppRepository
) : SingleUseCase<FetchWithRefreshFlag.Params, Any>() {

    data class Params(val refresh: Boolean = false)

    companion object {
        /**
         * Builds Params from a refresh flag that defaults to false.
         */
        fun FetchWithRefreshFlagParams(refresh: Boolean = false) = Params(refresh)
    }

    fun fetch(params: Params): Single<List<Currency>> = appRepository.getCurrencies2(params.refresh)

    override fun createSingle(params: Params): Single<out Any> =
        appRepository.getCurrencies2(params.refresh)

}
