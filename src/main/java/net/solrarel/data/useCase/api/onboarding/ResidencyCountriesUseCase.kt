/*
 * Loads two named compliance country lists, allowed and selectable, through the repository and
 * combines them into one Result, sorted by name unless the caller turns that off. If either
 * request fails, the combined Single fails too.
 */
package net.solrarel.data.useCase.api.onboarding

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserComplianceCountry

class ResidencyCountriesUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<ResidencyCountriesUseCase.Params, ResidencyCountriesUseCase.Result>() {

    /**
     * Sorting is on by default, so Params() with no arguments gives name-ordered lists.
     */
    data class Params(
        val sortByName: Boolean = true,
    )

    data class Result(
        val selectableCountries: List<UserComplianceCountry>,
        val allowedCountries: List<UserComplianceCountry>,
    )

    /**
     * zip hands results to the lambda in source order, so the first request, the allowed list,
     * arrives as allowedCountries and the second as selectableCountries; swapping the sources
     * would swap the lists.
     */
    fun fetchCountries(params: Params): Single<Result> =
        Single.zip(
            appRepository.getUserComplianceCountries(
                UserComplianceCountriesQueryParams(
                    listName = "retail_onboarding_residency_allowed",
                    includeSubdivisions = true,
                ),
            ),
            appRepository.getUserComplianceCountries(
                UserComplianceCountriesQueryParams(
                    listName = "retail_onboarding_residency_selectable",
                    includeSubdivisions = true,
                ),
            ),
        ) { allowedCountries, selectableCountries ->
            if (params.sortByName) {
                // sortedWith returns new lists and leaves the repository's lists unchanged.
                Result(
                    selectableCountries = selectableCountries.sortedWith { o1, o2 ->
                        compareValues(o1.name, o2.name)
                    },
                    allowedCountries = allowedCountries.sortedWith { o1, o2 ->
                        compareValues(o1.name, o2.name)
                    },
                )
            } else {
                Result(
                    selectableCountries = selectableCountries,
                    allowedCountries = allowedCountries,
                )
            }
        }

    override fun createSingle(
        params: Params,
    ): Single<Result> = fetchCountries(params)
}
