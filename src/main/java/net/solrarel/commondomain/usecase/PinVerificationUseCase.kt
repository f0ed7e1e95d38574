/*
 * Verifies an entered PIN, preferring a locally stored one: when the store reports a PIN, the
 * entry is checked locally and mapped to success, attempts left or blocked. Otherwise it is
 * checked through the OCRA challenge use case and, on success and when requested, saved locally.
 * After a successful result, if weak biometrics can authenticate and the security manager reports
 * its biometric key invalidated, fingerprint use is switched off and the key is deleted and
 * recreated. Errors from the underlying Singles reach the caller as errors.
 */
package net.solrarel.commondomain.usecase

import app.providers.PinBiometricProvider
import androidx.biometric.BiometricManager
import app.error.SingleUseCase
import logging.Timber2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.pincode.PinCodeRepository
import net.solrarel.data.useCase.domain.VerifyOcraChallengeUseCase
import security.SecurityManager

class PinVerificationUseCase(
    private val pinCodeStore: PinCodeRepository,
    private val verifyPin: VerifyOcraChallengeUseCase,
    private val verifyLocalPinCode: VerifyPinCodeUseCase,
    private val saveLocalPinCode: SavePinCodeUseCase,
    private val biometricManager: BiometricManager,
    private val securityManager: SecurityManager,
    private val pinBiometricProvider: PinBiometricProvider
) : SingleUseCase<PinVerificationUseCase.PinVerifyParams, PinVerificationUseCase.PinVerifyResult>() {

    /**
     * saveLocalPin matters only on the OCRA path, when no local PIN exists yet.
     */
    data class PinVerifyParams(val pin: String, val saveLocalPin: Boolean) {
        override fun toString(): String = "Params(pin=$pin, saveLocalPin=$saveLocalPin)"
    }

    /**
     * True only for BIOMETRIC_SUCCESS; every other status code counts as unavailable.
     */
    private fun canAuthenticate(): Boolean {
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * attemptsLeft is set only by an incorrect local check, error only by a failed OCRA check;
     * every other result keeps the defaults 0 and null.
     */
    data class PinVerifyResult(
        val isSuccess: Boolean,
        val isBlocked: Boolean = false,
        val error: String? = null,
        val attemptsLeft: Int = 0
    ) {
        override fun toString(): String =
            "Result(isSuccess=$isSuccess, isBlocked=$isBlocked, error=$error, attemptsLeft=$attemptsLeft)"
    }

    override fun createSingle(params: PinVerifyParams): Single<PinVerifyResult> {
        return verifyAndSavePin(params)
    }

    fun verifyAndSavePin(params: PinVerifyParams): Single<PinVerifyResult> {
        // All four Singles are built up front, but only those returned by the chosen branch are
        // subscribed to.
        val hasPinCodeSingle = pinCodeStore.hasPinCode()
        val verifyLocalPinCodeSingle =
            verifyLocalPinCode.verifyPinCode(VerifyPinCodeUseCase.VerifyPinCodeParams(params.pin))
        val verifyPinSingle = verifyPin.verifyOcra(params.pin)
        val saveLocalPinCodeSingle =
            saveLocalPinCode.savePinCode(SavePinCodeUseCase.PinCodeParams(params.pin))
        return hasPinCodeSingle
            .flatMap { exists ->
                if (exists) {
                    // With a local PIN present, the OCRA check and the save are never subscribed.
                    verifyLocalPinCodeSingle
                        .map(PinVerifyResultMapper)
                } else {
                    verifyPinSingle
                        .flatMap { result ->
                            if (result.success) {
                                // Saving happens only after the OCRA check succeeded, so an entry
                                // that failed verification is never stored.
                                if (params.saveLocalPin) {
                                    saveLocalPinCodeSingle
                                        .map(SavePinResultMapper)
                                } else {
                                    Single.just(
                                        PinVerifyResult(isSuccess = true)
                                    )
                                }
                            } else {
                                // A failed OCRA check leaves attemptsLeft at 0 even when not
                                // blocked.
                                Single.just(
                                    PinVerifyResult(
                                        isSuccess = false,
                                        isBlocked = result.isBlocked,
                                        error = result.error
                                    )
                                )
                            }
                        }
                }
            }
            .doOnSuccess { result ->
                // After a successful PIN entry, a set biometric key is removed and biometrics are disabled
                if (result.isSuccess && canAuthenticate() && securityManager.isBiometricKeyInvalidated()) {
                    // The flag is cleared first, so fingerprint stays off even if a key call below
                    // fails.
                    pinBiometricProvider.isFingerprintEnabled = false
                    securityManager.deleteBiometricKey()
                    // Only key creation is caught: its failure is logged and the success result
                    // still goes out, while an exception from deleteBiometricKey turns the Single
                    // into an error.
                    try {
                        securityManager.createBiometricKey()
                    } catch (e: Exception) {
                        Timber2.error(e)
                    }
                }
            }
    }

    private object PinVerifyResultMapper :
        Function<VerifyPinCodeUseCase.Result, PinVerifyResult> {
        override fun apply(response: VerifyPinCodeUseCase.Result): PinVerifyResult {
            return toPinResult(response)
        }

        /**
         * The when has no else branch and is used as a value, so these three states must cover
         * every PinCodeState or this will not compile.
         */
        private fun toPinResult(result: VerifyPinCodeUseCase.Result): PinVerifyResult =
            when (result.result.state) {
                is VerifyPinCodeUseCase.PinCodeState.PinCodeStateCorrect -> PinVerifyResult(isSuccess = true)
                is VerifyPinCodeUseCase.PinCodeState.PinCodeStateIncorrect -> PinVerifyResult(
                    isSuccess = false,
                    attemptsLeft = result.result.attemptsLeft
                )
                is VerifyPinCodeUseCase.PinCodeState.PinCodeStateBlocked ->
                    PinVerifyResult(isSuccess = false, isBlocked = true)
            }
    }

    private object SavePinResultMapper : Function<SavePinCodeUseCase.PinCodeResult, PinVerifyResult> {
        override fun apply(result: SavePinCodeUseCase.PinCodeResult): PinVerifyResult {
            return toSuccessResult(result)
        }

        /**
         * The save result's content is ignored; any successful save maps to success, and a failed
         * save arrives as an error instead.
         */
        private fun toSuccessResult(result: SavePinCodeUseCase.PinCodeResult) = PinVerifyResult(isSuccess = true)
    }
}
