/*
 * Checks an entered pin code against the stored encrypted one and tracks remaining attempts in the
 * pin code store. verifyPinCode reads the encrypted pin, decrypts it and compares it by string
 * equality with the input. On a match, the attempt count is saved again and returned with the
 * correct state. On a mismatch, the stored count is lowered by one and saved, and the state
 * becomes blocked once it reaches zero. Each outcome is wrapped in Result.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import app.pincode.PinCodeRepository
import security.SecurityManager

class VerifyPinCodeUseCase(
    private val pinCodeStore: PinCodeRepository,
    private val securityManager: SecurityManager
) : SingleUseCase<VerifyPinCodeUseCase.VerifyPinCodeParams, VerifyPinCodeUseCase.Result>() {
    override fun createSingle(params: VerifyPinCodeParams): Single<Result> =
        verifyPinCode(params)

    fun verifyPinCode(params: VerifyPinCodeParams): Single<Result> {
        // Stores the default attempt count again and emits it
        fun fetchCurrentAttemptCount(): Single<Int> =
            pinCodeStore.getAttemptCount().let { defaultValue ->
                pinCodeStore.saveAttemptCount(defaultValue).map { defaultValue }
            }

        // The count never goes below zero: a stored 3 saves and emits 2, while a stored 1 or 0
        // both give 0.
        fun decrementAttemptCount(): Single<Int> =
            pinCodeStore.fetchAttemptCount()
                .map { if (it > 0) it - 1 else 0 }
                .flatMap { value ->
                    pinCodeStore.saveAttemptCount(value).map { value }
                }

        return pinCodeStore.fetchEncryptedPinCode()
            .flatMap { encryptedPinCode ->
                when (securityManager.decrypt(encryptedPinCode) == params.pinCode) {
                    true -> fetchCurrentAttemptCount().map {
                        VerifyPinCodeResult(
                            PinCodeState.PinCodeStateCorrect,
                            it
                        )
                    }
                    // A count of 0 after the decrement means blocked, so a wrong pin with 0
                    // attempts left stays blocked.
                    false -> decrementAttemptCount().map {
                        VerifyPinCodeResult(
                            if (it == 0) PinCodeState.PinCodeStateBlocked else PinCodeState.PinCodeStateIncorrect,
                            it
                        )
                    }
                }
            }
            .map { Result(it) }
    }

    data class VerifyPinCodeParams(val pinCode: String)
    data class Result(val result: VerifyPinCodeResult)

    data class VerifyPinCodeResult(
        val state: PinCodeState,
        val attemptsLeft: Int
    )

    sealed class PinCodeState {
        object PinCodeStateBlocked : PinCodeState()
        object PinCodeStateIncorrect : PinCodeState()
        object PinCodeStateCorrect : PinCodeState()
    }
}
