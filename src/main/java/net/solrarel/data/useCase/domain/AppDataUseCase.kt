/*
 * Exposes the repository's has-session check as a use case, widening its Boolean Single to
 * Single<out Any> for the base type.
 */
package net.solrarel.data.useCase.domain

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class AppDataUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Unit, Any>() {

    override fun createSingle(params: Unit): Single<out Any> = loadAppData(params)

    fun loadAppData(params: Unit): Single<Boolean> = appRepository.hasSession()
}
