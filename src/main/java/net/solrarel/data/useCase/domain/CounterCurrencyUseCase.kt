/*
 * Resolves the counter currency code according to the app type. In ADVANCED mode it wraps the
 * provider's currently selected code in an immediate Single. In SIMPLE mode it fetches the local
 * profile currency, casts it to String and maps it into the same result type. createSingle expects
 * Unit as its argument.
 */
package net.solrarel.data.useCase.domain

import app.providers.AppTypeProvider
import app.providers.SelectedCounterCurrencyProvider
import app.error.SingleUseCase
import app.providers.LocalProfileCurrencyRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.di.interceptors.AppType

class CounterCurrencyUseCase(
    private val appTypeProvider: AppTypeProvider,
    private val localProfileCurrencyRepository: LocalProfileCurrencyRepository,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
) : SingleUseCase<Any?, Any>() {

    data class CounterCurrencyResult(val currency: String) {
        override fun toString(): String = "Result(currency=$currency)"
    }

    override fun createSingle(params: Any?): Single<CounterCurrencyResult> {
        // A null argument or anything other than Unit fails this cast.
        return fetchCounterCurrency(params as Unit)
    }

    fun fetchCounterCurrency(params: Unit): Single<CounterCurrencyResult> =
        when (appTypeProvider.appType) {
            // The selected code is read when this method runs, not when the Single is subscribed.
            AppType.ADVANCED -> Single.just(
                CounterCurrencyResult(
                    currency = selectedCounterCurrencyProvider.currencyCode
                )
            )
            // cast makes the stream fail with an error if the fetched value is not a String.
            AppType.SIMPLE -> localProfileCurrencyRepository.fetch().cast(String::class.java).map(
                CounterCurrencyResultMapper
            )
        }

    object CounterCurrencyResultMapper : Function<String, CounterCurrencyResult> {
        override fun apply(currency: String) = CounterCurrencyResult(currency)
    }
}
