package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class GetAppStatus(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        // Callers must pass Unit; the emitted value is the confirmNewAssets response, untyped.
        return confirmNewAssets(params as Unit)
    }

    fun confirmNewAssets(params: Unit): Single<*> {
        return appRepository.confirmNewAssets()
    }
}
