/*
 * Reports whether a PIN code is stored locally by mapping the PIN store's boolean into
 * HasLocalPinCodeResult. createSingle only delegates to checkLocalPinCode, which ignores its Unit
 * argument.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import app.pincode.PinCodeRepository
import app.error.SingleUseCase

class HasLocalPinCodeUseCase(
    private val pinCodeStore: PinCodeRepository,
) : SingleUseCase<Unit, HasLocalPinCodeUseCase.HasLocalPinCodeResult>() {

    override fun createSingle(params: Unit): Single<HasLocalPinCodeResult> {
        return checkLocalPinCode(params)
    }

    fun checkLocalPinCode(params: Unit): Single<HasLocalPinCodeResult> {
        return pinCodeStore
            .hasPinCode()
            .map { hasPinCode ->
                HasLocalPinCodeResult(hasPinCode)
            }
    }

    data class HasLocalPinCodeResult(
        val hasLocalPinCode: Boolean,
    )
}
