/*
 * Loads new assets from the repository and wraps them with a flag saying whether any are present;
 * createSingle expects Unit as its argument.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.NewAssets
import app.error.SingleUseCase

class GetNewAssets(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        return loadNewAssets(params as Unit)
    }

    fun loadNewAssets(params: Unit): Single<GetNewAssetsResult> {
        // Emits GetNewAssetsResult built from the getNewAssets response.
        return appRepository.getNewAssets()
            .map(NewAssetsToResult::toResult)
    }

    data class GetNewAssetsResult(
        val hasNewAssets: Boolean,
        val newAssets: NewAssets?
    ) {
        override fun toString(): String {
            return "Result(hasNewAssets=$hasNewAssets, newAssets=$newAssets)"
        }
    }

    private object NewAssetsToResult {
        /**
         * hasNewAssets is true exactly when assets is non-empty. An empty assets collection still
         * yields a result that carries the NewAssets object.
         */
        fun toResult(newAssets: NewAssets): GetNewAssetsResult {
            return GetNewAssetsResult(
                newAssets.assets.isNotEmpty(),
                newAssets
            )
        }
    }
}
