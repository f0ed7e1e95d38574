/*
 * Forwards the repository's fetchAllData list unchanged; createSingle and fetchAll return the same
 * Single, and fetchAll keeps the List<Currency> type for callers.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency

class FetchAllData(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, Any>() {

    override fun createSingle(params: Unit): Single<List<Currency>> = fetchAll(params)

    fun fetchAll(params: Unit): Single<List<Currency>> = appRepository.fetchAllData()

}
