/*
 * Backs PinCodeRepository with PinCodeStore, turning each synchronous store read or write into an
 * already completed Single. Writes happen as soon as a method is called, and each write emits the
 * value it stored. A PIN counts as present when the stored string is non-empty.
 */
package app.prefs

import app.pincode.PinCodeRepository
import app.providers.PinCodeStore
import io.reactivex.rxjava3.core.Single

class PinCodeAdapter(private val pinCodeProvider: PinCodeStore) : PinCodeRepository {
    override fun saveAttemptCount(count: Int): Single<Int> {
        pinCodeProvider.setPinCodeAttempts(count)
        return Single.just(count)
    }

    override fun fetchEncryptedPinCode(): Single<String> {
        return Single.just(pinCodeProvider.pinCode)
    }

    override fun storePinCode(encryptedPinCode: String): Single<String> {
        pinCodeProvider.pinCode = encryptedPinCode
        return Single.just(encryptedPinCode)
    }

    override fun fetchAttemptCount(): Single<Int> {
        // Supplies the constant 3 from getAttemptCount as the argument to the store's attempt
        // lookup.
        return Single.just(pinCodeProvider.getPinCodeAttempts(getAttemptCount()))
    }

    override fun hasPinCode(): Single<Boolean> = Single.just(pinCodeProvider.pinCode.isNotEmpty())

    override fun getAttemptCount(): Int = PIN_CODE_ATTEMPTS

    private companion object {
        /** PIN attempts allowed before blocking; a correct PIN resets the count to this. */
        const val PIN_CODE_ATTEMPTS = 3
    }
}
