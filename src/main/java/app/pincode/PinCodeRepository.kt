package app.pincode

import io.reactivex.rxjava3.core.Single

/**
 * The locally stored (encrypted) pin code and the attempts left, for the pin use cases;
 * app.prefs.PinCodeAdapter implements it over the PinCodeStore settings facet.
 */
interface PinCodeRepository {
    fun hasPinCode(): Single<Boolean>

    fun fetchEncryptedPinCode(): Single<String>

    fun storePinCode(encryptedPinCode: String): Single<String>

    /** The attempt count a correct pin resets to. */
    fun getAttemptCount(): Int

    fun fetchAttemptCount(): Single<Int>

    fun saveAttemptCount(count: Int): Single<Int>
}
