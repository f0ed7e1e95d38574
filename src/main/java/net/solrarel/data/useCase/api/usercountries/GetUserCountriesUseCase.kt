/*
 * Loads the country list from the repository using the given query filters and can sort it by
 * country name. createSingle casts its untyped argument to UserCountriesParams. fetchUserCountries
 * then passes the query params to the repository and maps the result through a mapper built from
 * the same params object, so each call has its own sort flag.
 */
package net.solrarel.data.useCase.api.usercountries

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserCountry

class GetUserCountriesUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    data class UserCountriesParams(
        val sortByName: Boolean,
        val queryParams: UserCountriesQueryParams
    ) {
        override fun toString(): String =
            "Params(sortByName=$sortByName, queryParams=$queryParams)"
    }

    /**
     * A null argument or any other type fails the cast with an exception.
     */
    override fun createSingle(params: Any?): Single<List<UserCountry>> =
        fetchUserCountries(params as UserCountriesParams)

    fun fetchUserCountries(params: UserCountriesParams): Single<List<UserCountry>> =
        appRepository.getUserCountries(params.queryParams)
            .map(SortUserCountriesMapper(params))

    internal class SortUserCountriesMapper(
        private val params: UserCountriesParams
    ) : Function<List<UserCountry>, List<UserCountry>> {
        override fun apply(countries: List<UserCountry>): List<UserCountry> =
            sortCountries(countries)

        private fun sortCountries(countries: List<UserCountry>): List<UserCountry> =
            if (params.sortByName) {
                // sortedWith returns a new list and is stable, so countries whose names compare
                // equal keep their repository order.
                countries.sortedWith(CountryNameComparator())
            } else {
                // With sorting turned off, the repository's list is passed on unchanged.
                countries
            }

        class CountryNameComparator : Comparator<UserCountry> {
            override fun compare(a: UserCountry, b: UserCountry): Int =
                compareValues(a.country, b.country)
        }
    }
}
