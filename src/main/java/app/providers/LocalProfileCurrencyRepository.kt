package app.providers

import io.reactivex.rxjava3.core.Single

/** The profile currency stored on the device. */
interface LocalProfileCurrencyRepository {
    fun fetch(): Single<Any>
}
