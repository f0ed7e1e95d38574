/*
 * Looks up the entity for a country and an optional subdivision through the repository, and keeps
 * only its entity value in a Result; repository errors pass through the Single.
 */
package net.solrarel.data.useCase.api.onboarding

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository

class EntityAffiliationUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<EntityAffiliationUseCase.Params, EntityAffiliationUseCase.Result>() {

    fun fetchAffiliation(params: Params): Single<Result> =
        appRepository.getEntityAffiliation(
            params.country,
            params.subdivision,
        ).map { affiliation -> Result(entity = affiliation.entity) }

    override fun createSingle(
        params: Params,
    ): Single<Result> = fetchAffiliation(params)

    /**
     * A null subdivision is handed to the repository as is.
     */
    data class Params(
        val country: String,
        val subdivision: String?,
    )

    data class Result(
        val entity: String,
    )
}
