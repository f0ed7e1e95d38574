/*
 * Loads onboarding data by fetching the selectable residency countries and the travel-rule VASPs
 * together, then merging them into one Result. createSingle delegates to execute, which zips both
 * Singles. The combined value is emitted only after both succeed, and an error from either one
 * fails the whole Single.
 */
package app.onboarding2

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserComplianceCountry
import net.solrarel.data.model.remote.travelrule.TravelRuleVasp
import net.solrarel.data.useCase.api.onboarding.ResidencyCountriesUseCase

class LoadOnboardingData(
    private val getUserComplianceCountries: ResidencyCountriesUseCase,
    private val appRepository: AppRepository,
) : SingleUseCase<Unit, LoadOnboardingData.Result>() {

    override fun createSingle(params: Unit): Single<Result> = execute(params)

    fun execute(params: Unit): Single<Result> {
        return Single.zip(
            getUserComplianceCountries.fetchCountries(ResidencyCountriesUseCase.Params()),
            appRepository.getTravelRuleVasps(),
            ResultCombiner,
        )
    }

    data class Result(val countries: List<UserComplianceCountry>, val vasps: List<TravelRuleVasp>)

    /**
     * Keeps only selectableCountries from the countries result and passes the VASP list through
     * unchanged.
     */
    private object ResultCombiner : BiFunction<ResidencyCountriesUseCase.Result, List<TravelRuleVasp>, Result> {

        override fun apply(t1: ResidencyCountriesUseCase.Result, t2: List<TravelRuleVasp>): Result = combine(t1, t2)

        fun combine(countriesResult: ResidencyCountriesUseCase.Result, vaspsResult: List<TravelRuleVasp>): Result =
            Result(countries = countriesResult.selectableCountries, vasps = vaspsResult)
    }
}
