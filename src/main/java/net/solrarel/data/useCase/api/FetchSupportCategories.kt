package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.SupportCategoriesWrapper

class FetchSupportCategories(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, List<Any>>() {

    /**
     * Categories come from the getSupport response, and the rest of that wrapper is dropped by the
     * mapper.
     */
    override fun createSingle(params: Unit): Single<List<Any>> = appRepository.getSupport()
        .map(SupportCategoriesMapper)

    object SupportCategoriesMapper : Function<SupportCategoriesWrapper, List<Any>> {
        override fun apply(wrapper: SupportCategoriesWrapper): List<Any> = wrapper.supportCategories
    }
}
