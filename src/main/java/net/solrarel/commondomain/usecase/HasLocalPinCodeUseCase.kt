package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import pincode.PinCodeStore
import app.error.SingleUseCase

class HasLocalPinCodeUseCase(
    private val pinCodeStore: PinCodeStore,
) : SingleUseCase<Unit, HasLocalPinCodeUseCase.Result>() {

    override fun createSingle(params: Unit): Single<Result> {
        return checkLocalPinCode(params)
    }

    /**
     * params is unused; errors from hasPinCode reach the subscriber unchanged.
     */
    fun checkLocalPinCode(params: Unit): Single<Result> {
        return pinCodeStore
            .hasPinCode()
            .map { hasPinCode ->
                Result(hasPinCode)
            }
    }

    data class Result(
        val hasLocalPinCode: Boolean,
    )
}
