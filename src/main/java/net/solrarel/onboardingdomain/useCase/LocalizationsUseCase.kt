/*
 * Builds the data for the registration localization step by pairing a bundled JSON list of
 * RegisterLocalization with the entity returned for a country and optional subdivision. The raw
 * resource is read and parsed inside one Single, and the affiliation lookup runs as a second
 * Single. zipWith joins the two through LocalizationsZipper, so the result emits only after both
 * succeed, and it fails if either one fails.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import app.files.ScreenContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.io.BufferedReader
import java.io.InputStreamReader
import net.solrarel.data.useCase.api.onboarding.EntityAffiliationUseCase
import net.solrarel.onboardingdomain.model.RegisterLocalization
import net.solrarel.app.R

class LocalizationsUseCase(
    private val resourceProvider: ScreenContext,
    private val getEntityAffiliation: EntityAffiliationUseCase
) : SingleUseCase<LocalizationsUseCase.LocalizationsParams, LocalizationsUseCase.LocalizationsResult>() {

    data class LocalizationsParams(
        val country: String,
        val subdivision: String?
    ) {
        override fun toString() = "Params(country=$country, subdivision=$subdivision)"
    }

    data class LocalizationsResult(
        val localizations: List<RegisterLocalization>,
        val entity: String
    ) {
        override fun toString() = "Result(localizations=$localizations, entity=$entity)"
    }

    override fun createSingle(params: LocalizationsParams) =
        fetchLocalizations(params)

    fun fetchLocalizations(params: LocalizationsParams) =
        Single.fromCallable {
            // use closes the reader, and with it the raw resource stream, even when Gson throws.
            // Since this runs inside fromCallable, a parse error reaches subscribers as an error
            // of the Single, not as an exception at call time.
            BufferedReader(
                InputStreamReader(
                    resourceProvider.context.resources.openRawResource(R.raw.onboarding_register_localizations)
                )
            ).use { reader ->
                Gson().fromJson(reader, LocalizationListTypeToken().type) as List<RegisterLocalization>
            }
        }.zipWith(
            getEntityAffiliation.fetchAffiliation(
                EntityAffiliationUseCase.Params(params.country, params.subdivision)
            ),
            LocalizationsZipper
        )

    /**
     * The named subclass keeps the generic List<RegisterLocalization> type at runtime, so Gson
     * builds RegisterLocalization elements instead of untyped maps.
     */
    private class LocalizationListTypeToken : TypeToken<List<RegisterLocalization>>()

    private object LocalizationsZipper :
        BiFunction<List<RegisterLocalization>, EntityAffiliationUseCase.Result, LocalizationsResult> {
        override fun apply(
            localizations: List<RegisterLocalization>, entityAffiliationResult: EntityAffiliationUseCase.Result
        ) = LocalizationsResult(localizations, entityAffiliationResult.entity)
    }
}
