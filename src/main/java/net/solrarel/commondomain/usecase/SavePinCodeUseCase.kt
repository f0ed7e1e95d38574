/*
 * Encrypts a PIN code with SecurityManager and hands the encrypted value to PinCodeRepository;
 * savePinCode wraps that work in a deferred Single and reports success once the store's Single
 * succeeds.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import app.pincode.PinCodeRepository
import security.SecurityManager

class SavePinCodeUseCase(
    private val pinCodeStore: PinCodeRepository,
    private val securityManager: SecurityManager
) : SingleUseCase<SavePinCodeUseCase.PinCodeParams, SavePinCodeUseCase.PinCodeResult>() {

    override fun createSingle(params: PinCodeParams): Single<PinCodeResult> {
        return savePinCode(params)
    }

    data class PinCodeParams(val pinCode: String)
    data class PinCodeResult(val success: Boolean)

    /**
     * Maps to Result(true) whenever the store's Single succeeds.
     */
    fun savePinCode(params: PinCodeParams): Single<PinCodeResult> {
        /**
         * Deferring runs encryption and the store call at subscription rather than when
         * savePinCode is called, and an exception thrown while encrypting becomes an error of the
         * Single.
         */
        return Single.defer {
            encryptAndStorePinCode(params)
        }.map { PinCodeResult(true) }
    }

    // Returns the store's Single, which is subscribed through the deferred Single
    private fun encryptAndStorePinCode(params: PinCodeParams): Single<*> {
        val encryptedPinCode = securityManager.encrypt(params.pinCode)
        return pinCodeStore.storePinCode(encryptedPinCode)
    }
}
