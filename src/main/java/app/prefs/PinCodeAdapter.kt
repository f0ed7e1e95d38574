package app.prefs

import app.pincode.PinCodeStore
import app.store.PinCodeProvider
import io.reactivex.rxjava3.core.Single

class PinCodeAdapter(private val pinCodeProvider: PinCodeProvider) : PinCodeStore {
    override fun setPinCodeLength(length: Int): Single<Int> {
        // The write happens when this method is called, not on subscription, so it persists even
        // if the Single is never subscribed.
        pinCodeProvider.setPinCodeLength(length)
        return Single.just(length)
    }

    override fun getPinCode(): Single<String> {
        return Single.just(pinCodeProvider.getPinCode())
    }

    override fun setPinCode(value: String): Single<String> {
        pinCodeProvider.setPinCode(value)
        return Single.just(value)
    }

    override fun verifyPinCode(): Single<Boolean> {
        return Single.just(pinCodeProvider.verifyPinCode(pinCodeLength))
    }
}
