package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import pincode.PinCodeStore
import security.SecurityManager

class SavePinCodeUseCase(
    private val pinCodeStore: PinCodeStore,
    private val securityManager: SecurityManager
) : SingleUseCase<SavePinCodeUseCase.Params, SavePinCodeUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return savePinCode(params)
    }

    data class Params(val pinCode: String)
    data class Result(val success: Boolean)

    /**
     * Maps to Result(true) whenever the callable returns without throwing.
     */
    fun savePinCode(params: Params): Single<Result> {
        return Single.fromCallable {
            encryptAndStorePinCode(params)
        }.map { Result(true) }
    }

    // Returns the store's Single as the callable's value
    private fun encryptAndStorePinCode(params: Params): Single<*> {
        // The PIN is encrypted before it reaches the store, so the store never receives the plain
        // value.
        val encryptedPinCode = securityManager.encrypt(params.pinCode)
        return pinCodeStore.storePinCode(encryptedPinCode)
    }
}
